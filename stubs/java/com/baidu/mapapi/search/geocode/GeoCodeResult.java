// Stand-in for the Baidu search SDK (not served): result of a forward geocode. The stand-in
// GeoCoder does no forward geocoding, so none is ever delivered.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
