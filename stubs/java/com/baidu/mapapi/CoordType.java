// Stand-in for the Baidu map SDK (not served; the real one is native): the coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
