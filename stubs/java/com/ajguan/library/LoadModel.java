// Stand-in for EasyRefreshLayout (not served): how the layout asks for the next page.
package com.ajguan.library;

public enum LoadModel {
    /** Never asks for more. */
    NONE,
    /** Asks for more once the list shows a row within the advance count of its end. */
    ADVANCE_MODEL
}
