// Stand-in for the WeBank face-liveness SDK (not served): the liveness action checker (plain).
package webank.com.faceliveaction;

public class FaceLiveAction {
}
