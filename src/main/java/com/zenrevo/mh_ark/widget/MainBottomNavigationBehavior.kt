/*
 * A CoordinatorLayout behavior for the BottomNavigationView that keeps the FragmentContainerView
 * content clear of it. It registers the container as a dependency. Each time the bar is laid out,
 * it makes sure the bar's height has been measured and applies that height as the container's
 * bottom padding.
 */
package com.zenrevo.mh_ark.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 底部菜单栏的behavior，用于设置子界面的间距
 */
class MainBottomNavigationBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<BottomNavigationView>() {
    // 高度
    var navigationHeight = -1

    // 依赖于FragmentContainerView
    override fun layoutDependsOn(
        parent: CoordinatorLayout, child: BottomNavigationView, dependency: View
    ): Boolean {
        return dependency is FragmentContainerView
    }

    // 在获取到View的高度之后，再去设置主场景的padding
    override fun onLayoutChild(parent: CoordinatorLayout, child: BottomNavigationView, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)
        // 前往检查是否找到高度
        if (navigationHeight == -1) {
            // Measured only while navigationHeight is still -1. For example, a parent bottom of
            // 2000 and a bar top of 1840 give 160. Later layouts reuse the stored value.
            navigationHeight = parent.bottom - child.top
        }
        // 设置高度
        if (navigationHeight > -1) {
            parent.getDependencies(child).firstNotNullOfOrNull { it as? FragmentContainerView }?.apply {
                setPadding(
                    paddingLeft, paddingTop, paddingRight, navigationHeight
                )
            }
        }
        return true
    }
}
