// Stand-in for the WeBank face-liveness SDK (not served): the face tracker and its options (plain).
package webank.com.facetracker;

public class FaceTracker {
    private final Options options;

    public FaceTracker(Options options) {
        this.options = options;
    }

    public static class Options {
        public int detectInterval;
        public int minFaceSize;
        public int maxFaceSize;
        public boolean needPoseEstimate;
        public boolean biggerFaceMode;
        public boolean needDenseKeyPoints;
    }
}
