// Stand-in for the Album picker (not served): the picker screen's colours and title (kept, not drawn).
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the style and title can be read back, where the library's Widget also exposes its colours
 * and selectors.
 */
public class Widget implements Parcelable {
    public static final int STYLE_LIGHT = 1;
    public static final int STYLE_DARK = 2;
    private final int mUiStyle, mStatusBarColor, mToolBarColor, mNavigationBarColor;
    private final String mTitle;
    private final int[] mMediaItemCheckSelector, mBucketItemCheckSelector;
    private final ButtonStyle mButtonStyle;

    private Widget(Builder b) {
        mUiStyle = b.mUiStyle;
        mStatusBarColor = b.mStatusBarColor;
        mToolBarColor = b.mToolBarColor;
        mNavigationBarColor = b.mNavigationBarColor;
        mTitle = b.mTitle;
        mMediaItemCheckSelector = b.mMediaItemCheckSelector;
        mBucketItemCheckSelector = b.mBucketItemCheckSelector;
        mButtonStyle = b.mButtonStyle == null ? ButtonStyle.newDarkBuilder(null).build() : b.mButtonStyle;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder(context, STYLE_DARK);
    }

    public static Builder newLightBuilder(Context context) {
        return new Builder(context, STYLE_LIGHT);
    }

    /**
     * Fixed colours and title here, where the library's default reads its colours and title from
     * its own resources.
     */
    public static Widget getDefaultWidget(Context context) {
        return newDarkBuilder(context).statusBarColor(0xFF1F1F1F).toolBarColor(0xFF272727).navigationBarColor(0xFF000000)
                .title("Album").mediaItemCheckSelector(0xFFFFFFFF, 0xFF272727).bucketItemCheckSelector(0xFFFFFFFF, 0xFF272727)
                .buttonStyle(ButtonStyle.newDarkBuilder(context).setButtonSelector(0xFF272727, 0xFF1F1F1F).build()).build();
    }

    public int getUiStyle() {
        return mUiStyle;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mUiStyle);
        dest.writeInt(mStatusBarColor);
        dest.writeInt(mToolBarColor);
        dest.writeInt(mNavigationBarColor);
        dest.writeString(mTitle);
        dest.writeIntArray(mMediaItemCheckSelector);
        dest.writeIntArray(mBucketItemCheckSelector);
        dest.writeInt(mButtonStyle.mUiStyle);
        dest.writeIntArray(mButtonStyle.mButtonSelector);
    }

    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            Builder b = new Builder(null, in.readInt()).statusBarColor(in.readInt()).toolBarColor(in.readInt())
                    .navigationBarColor(in.readInt()).title(in.readString());
            b.mMediaItemCheckSelector = in.createIntArray();
            b.mBucketItemCheckSelector = in.createIntArray();
            ButtonStyle.Builder sb = new ButtonStyle.Builder(null, in.readInt());
            sb.mButtonSelector = in.createIntArray();
            return b.buttonStyle(sb.build()).build();
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    public static class Builder {
        private final Context mContext;
        private final int mUiStyle;
        private int mStatusBarColor, mToolBarColor, mNavigationBarColor;
        private String mTitle;
        private int[] mMediaItemCheckSelector = new int[2], mBucketItemCheckSelector = new int[2];
        private ButtonStyle mButtonStyle;

        private Builder(Context context, int style) {
            mContext = context;
            mUiStyle = style;
        }

        public Builder statusBarColor(int color) {
            mStatusBarColor = color;
            return this;
        }

        public Builder toolBarColor(int color) {
            mToolBarColor = color;
            return this;
        }

        public Builder navigationBarColor(int color) {
            mNavigationBarColor = color;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder title(int title) {
            return title(mContext.getString(title));
        }

        public Builder mediaItemCheckSelector(int normalColor, int highLightColor) {
            mMediaItemCheckSelector = new int[]{normalColor, highLightColor};
            return this;
        }

        public Builder bucketItemCheckSelector(int normalColor, int highLightColor) {
            mBucketItemCheckSelector = new int[]{normalColor, highLightColor};
            return this;
        }

        public Builder buttonStyle(ButtonStyle buttonStyle) {
            mButtonStyle = buttonStyle;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }

    public static class ButtonStyle {
        private final int mUiStyle;
        private final int[] mButtonSelector;

        private ButtonStyle(Builder b) {
            mUiStyle = b.mUiStyle;
            mButtonSelector = b.mButtonSelector;
        }

        public static Builder newDarkBuilder(Context context) {
            return new Builder(context, STYLE_DARK);
        }

        public static Builder newLightBuilder(Context context) {
            return new Builder(context, STYLE_LIGHT);
        }

        public static class Builder {
            private final int mUiStyle;
            private int[] mButtonSelector = new int[2];

            private Builder(Context context, int style) {
                mUiStyle = style;
            }

            public Builder setButtonSelector(int normalColor, int highLightColor) {
                mButtonSelector = new int[]{normalColor, highLightColor};
                return this;
            }

            public ButtonStyle build() {
                return new ButtonStyle(this);
            }
        }
    }
}
