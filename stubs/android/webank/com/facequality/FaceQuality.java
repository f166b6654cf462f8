// Stand-in for the WeBank face-liveness SDK (not served): the face quality checker (plain).
package webank.com.facequality;

public class FaceQuality {
}
