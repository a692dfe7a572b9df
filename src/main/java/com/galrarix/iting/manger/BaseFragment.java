package com.galrarix.iting.manger;

import com.galrarix.lib.base.manage.RCBaseFragment;

/**
 * Base of the app's fragments. A fragment that scrolls reports scrollY / 200 to scrollListener,
 * which its activity sets to move the title bar's opacity.
 */
public class BaseFragment extends RCBaseFragment {

    protected ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void OnScroll(float scrollY);
    }
}
