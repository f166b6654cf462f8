/*
 * Abstract binding that holds one SVGAImageView from the SVGA player library and has no bindable
 * values.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class SvgaBinding extends ViewDataBinding {
    @NonNull
    public final SVGAImageView svgaView;
    public SvgaBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , SVGAImageView svgaView) {
        super(bindingComponent, root, localFieldCount);
        this.svgaView = svgaView;
    }
}
