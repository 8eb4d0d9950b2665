// Stand-in for MVPArms (com.jess.arms, not served here): a type that is only injected, never called.
package com.jess.arms.http.imageloader;

public class ImageLoader {
}
