/*
 * isVisible keeps the latest hint; lazyLoad fires on every switch to visible, not only the first,
 * and possibly before onCreateView has created mPresenter.
 */
package com.example.junchizhilianproject.base;

/**
 * 懒加载：页面对用户可见时调用 lazyLoad()
 */
public abstract class LazyLoadBaseFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
