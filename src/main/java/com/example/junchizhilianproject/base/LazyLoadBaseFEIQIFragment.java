package com.example.junchizhilianproject.base;

import androidx.fragment.app.Fragment;

/**
 * 旧的懒加载基类（已废弃），现只作为 ReceiptPagerAdapter 的页面类型；BaseFragment 继承它
 */
public abstract class LazyLoadBaseFEIQIFragment extends Fragment {
}
