// Stand-in for Agora's raw-data sample module (not served): only the class is referred to.
package io.agora.advancedvideo.rawdata;

public class MediaPreProcessing {
}
