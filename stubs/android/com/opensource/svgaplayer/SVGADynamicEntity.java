// Stand-in for SVGAPlayer (not served): dynamic texts/images for an animation (none are drawn).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
