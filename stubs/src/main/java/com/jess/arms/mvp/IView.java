// Stand-in for MVPArms (com.jess.arms, not served here): marker for the view side of MVP.
package com.jess.arms.mvp;

/**
 * MVPArms IView declares view calls such as showMessage; this marker has none.
 */
public interface IView {
}
