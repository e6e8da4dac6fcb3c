package com.mivaro.service.ebuy.view.tabswitcher.factory;

import android.content.Context;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.base.TabsSwitcherMediator;
import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.BannerIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.DoubleTitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.IconIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.IconTitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.PhotoIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIconCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.TitleIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.ToggleIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.WebIconTitleCursorIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.indicator.dropmenu.DropMenuIndicator;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.AnchorSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.DataSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.FragmentSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.LayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.PhotoSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.SvLayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.SvVpLayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.SvVpLvSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.VpLayoutSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.switcher.banner.BannerSwitcher;

/**
 * <p>
 * 所有外部类调用的工厂,负责生产各种组件的实例
 * </p>
 */
public class TabsFactory {


    /**
     * Only static factory methods are meant to be used, so the class is never instantiated.
     */
    private TabsFactory() {
    }


    /** 装饰者集合 */
    public static Decorators createDecorators(Context context) {
        // Every create method here builds a new instance with new. Nothing is cached, so two calls
        // never share decorators, switchers or indicators.
        return new Decorators(context);
    }


    /* ----------------------------------------------- Switcher --------------------------------------------- */

    /** FragmentSwitcher调度者 */
    public static FragmentSwitcher createFragmentSwitcher() {
        // A switcher made here has no data or views yet. It is paired with an indicator through
        // createTabsSwitcher.
        return new FragmentSwitcher();
    }

    /**  LayoutSwitcher调度者 */
    public static LayoutSwitcher createLayoutSwitcher() {
        return new LayoutSwitcher();
    }

    /**  DataSwitcher调度者 */
    public static DataSwitcher createDataSwitcher() {
        return new DataSwitcher();
    }

    /** PhotoSwitcher调度者 */
    public static PhotoSwitcher createPhotoSwitcher() {
        return new PhotoSwitcher();
    }

    /**  BannerSwitcher调度者 */
    public static BannerSwitcher createBannerSwitcher() {
        return new BannerSwitcher();
    }


    /** VpLayoutSwitcher调度者 */
    public static VpLayoutSwitcher createVpLayoutSwitcher() {
        return new VpLayoutSwitcher();
    }

    /** SvLayoutSwitcher调度者 */
    public static SvLayoutSwitcher createSvLayoutSwitcher() {
        return new SvLayoutSwitcher();
    }

    /** SvVpLayoutSwitcher 调度者 */
    public static SvVpLayoutSwitcher createSvVpLayoutSwitcher() {
        return new SvVpLayoutSwitcher();
    }

    /** SvVpLvSwitcher 调度者 */
    public static SvVpLvSwitcher createSvVpLvSwitcher() {
        return new SvVpLvSwitcher();
    }

    /** AnchorSwitcher 调度者 */
    public static AnchorSwitcher createAnchorSwitcher() {
        return new AnchorSwitcher();
    }

    /* ----------------------------------------------- Switcher --------------------------------------------- */


    /* ----------------------------------------------- Indicator --------------------------------------------- */

    /** TitleIndicator */
    public static TitleIndicator createTitleIndicator() {
        // TitleIndicator is not generic, so no class argument is needed.
        return new TitleIndicator();
    }


    /**
     * IconIndicator<Icon></Icon>
     *
     * @param clazz 条目数据的类型
     */
    public static <D extends IconIndicator.Icon> IconIndicator<D> createIconIndicator(Class<D> clazz) {
        // D is inferred from the class literal passed in, so callers need no explicit type
        // witness, for example createIconIndicator(MyIcon.class).
        return new IconIndicator<>();
    }


    /** PhotoIndicator<Photo></Photo>
     * @param clazz 条目数据的类型
     */
    public static <D extends PhotoIndicator.Photo> PhotoIndicator<D> createPhotoIndicator(Class<D> clazz) {
        // Same pattern: the class literal fixes D, which must extend PhotoIndicator.Photo.
        return new PhotoIndicator<>();
    }

    /** BannerIndicator<Icon></Icon>
     * @param clazz 条目数据的类型
     */
    public static <D extends IconIndicator.Icon> BannerIndicator<D> createBannerIndicator(Class<D> clazz) {
        // BannerIndicator takes the same IconIndicator.Icon item type as IconIndicator.
        return new BannerIndicator<>();
    }


    /**
     * TitleCursorIndicator
     */
    public static TitleCursorIndicator createTitleCursorIndicator() {
        return new TitleCursorIndicator();
    }

    /**
     * IconTitleCursorIndicator
     *
     * @param clazz 条目数据的类型
     */
    public static <D extends IconTitleCursorIndicator.IconAndText> IconTitleCursorIndicator<D> createIconTitleCursorIndicator(Class<D> clazz) {
        // D must extend the nested IconAndText of IconTitleCursorIndicator. The Web and TitleIcon
        // variants each bound D by their own nested IconAndText type.
        return new IconTitleCursorIndicator<>();
    }

    /**
     * WebIconTitleCursorIndicator
     *
     * @param clazz 条目数据的类型
     */
    public static <D extends WebIconTitleCursorIndicator.IconAndText> WebIconTitleCursorIndicator<D> createWebIconTitleCursorIndicator(Class<D> clazz) {
        return new WebIconTitleCursorIndicator<>();
    }

    /**
     * TitleIconCursorIndicator
     *
     * @param clazz 条目数据的类型
     */
    public static <D extends TitleIconCursorIndicator.IconAndText> TitleIconCursorIndicator<D> createTitleIconCursorIndicator(Class<D> clazz) {
        return new TitleIconCursorIndicator<>();
    }


    /**
     * ToggleIndicator
     */
    public static ToggleIndicator createToggleIndicator() {
        return new ToggleIndicator();
    }


    /**
     * Not generic, so unlike the other indicators it takes no class argument.
     */
    public static DropMenuIndicator createDropMenuIndicator() {
        return new DropMenuIndicator();
    }

    /**
     * DoubleTitleCursorIndicator
     *
     * @param clazz 条目数据的类型
     */
    public static <D extends DoubleTitleCursorIndicator.DoubleText> DoubleTitleCursorIndicator<D> createDoubleTitleCursorIndicator(Class<D> clazz) {
        // D must extend DoubleTitleCursorIndicator.DoubleText.
        return new DoubleTitleCursorIndicator<>();
    }


    /* ----------------------------------------------- Indicator --------------------------------------------- */


    /* ---------------------------------------------- TabsSwitcherMediator ---------------------------------------- */
    /** 创建tabs切换调度者的调节工具 */
    public static TabsSwitcherMediator createTabsSwitcher(BaseIndicator<? extends Decorators> indicator,
                                                          BaseSwitcher<? extends com.mivaro.mobile.components.view.tab.base.OnPageChangedCallback> switcher, int startPager) {
        // Passes everything straight through. startPager is the index of the first page to show,
        // and it is handed over unchanged.
        return TabsSwitcherMediator.createTabsSwitcher(indicator, switcher, startPager);
    }

    /* ---------------------------------------------- TabsSwitcherMediator ---------------------------------------- */


    /** Rule规则实例 */
    public static Rules createRules() {
        // A new Rules object is returned each time, so rule settings are never shared between
        // callers.
        return new Rules();
    }
}
