// Stand-in for the Baidu map SDK's overlay options (the SDK is not served): what an overlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
