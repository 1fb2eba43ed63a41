package com.example.junchizhilianproject.base;

/**
 * 与 LazyLoadBaseFragment 相同的懒加载基类（钱包收支明细的页面使用）
 */
public abstract class LazyLoadBaseToolBarFragment<P extends BasePresenter> extends LazyLoadBaseFragment<P> {
}
