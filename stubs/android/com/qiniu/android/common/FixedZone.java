// Stand-in for the Qiniu upload SDK (not served): the named regions; no region host is ever called.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    /**
     * In this stub a zone holds only a region name, while the Qiniu SDK's zones carry upload
     * hosts.
     */
    public static final FixedZone zone0 = new FixedZone("z0");
    public static final FixedZone zone1 = new FixedZone("z1");
    public static final FixedZone zone2 = new FixedZone("z2");
    public static final FixedZone zoneNa0 = new FixedZone("na0");
    public static final FixedZone zoneAs0 = new FixedZone("as0");

    private final String region;

    private FixedZone(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return region;
    }
}
