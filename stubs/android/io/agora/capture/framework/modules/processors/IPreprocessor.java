// Stand-in for Agora's video capture module (not served): a frame preprocessor.
package io.agora.capture.framework.modules.processors;

public interface IPreprocessor {
    void initPreprocessor();

    void enablePreProcess(boolean enabled);
}
