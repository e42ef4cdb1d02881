/*
 * App-wide constants: the server address, an extra key, cache directories under the app cache
 * folder, action tags and a shared image list.
 */
package com.velmera.seller.component;

import com.velmera.seller.app.BaseApplication;

import java.io.File;
import java.util.ArrayList;

public class Constant {
    /**
     * The shop server; the system property seller.hostname points the app at another one.
     */
    public static final String hostname = System.getProperty("seller.hostname", "http://203.0.113.10:8090");

    public static final String EXTRA_BUNDLE = "tokenTimeOut";

    /**
     * Built when Constant is first loaded, so BaseApplication.getInstance() must already return
     * the running application by then.
     */
    public static final String PATH_DATA = BaseApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    public static final String PATH_CACHE = PATH_DATA + File.separator + "NetCache";
    public static final String ACTION_UP = "up";
    public static final String ACTION_DOWN = "down";
    /**
     * One mutable list shared by every caller for the whole process.
     */
    public static ArrayList<String> imageList = new ArrayList<String>();

}
