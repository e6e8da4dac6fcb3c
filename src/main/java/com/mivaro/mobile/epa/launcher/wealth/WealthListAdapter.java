package com.mivaro.mobile.epa.launcher.wealth;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;
import com.mivaro.mobile.epa.launcher.wealth.model.FocusUser;
import com.mivaro.mobile.epa.launcher.wealth.model.HotNews;
import com.mivaro.mobile.epa.launcher.wealth.model.HotTopic;
import com.mivaro.mobile.epa.launcher.wealth.model.VideoType;
import com.mivaro.mobile.epa.launcher.wealth.view.WealthHotBoardCarouselView;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.DisplayUtils;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import generated.outline.common.util.OutlineHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter that turns each CatalogItem into one of several row layouts, chosen by its article
 * type and show-model flag. Index 0 of items is always a placeholder entry with article type
 * "header", so bind positions index the list directly and real entries start at index 1.
 */
public class WealthListAdapter extends BaseWealthAdapter<Object> {

    /**
     * HEADER and FOOTER sit far above the 101..115 row codes so the base class's view types can
     * never collide with a row type.
     */
    private final static int HEADER = 200000;
    private final static int FOOTER = 200001;
    List<CatalogItem> items = new ArrayList<>();
    private String tabType = "";
    private PlayerCallback playerCallback;

    /**
     * These pixel sizes depend only on the screen width, so they are computed once here rather
     * than on every bind.
     */
    private int videoImgHeight = 0;
    private int bigImgHeight = 0;

    private int typeFilterItemWidth = 0;
    private int typeFilterItemHeight = 0;
    private int myFocusItemWidth = 0;
    private int itemSpacing = 0;

    /**
     * Width left for hot-topic tags once a fixed 102.5dp column is reserved.
     */
    private int tagMaxWidth = 0;

    public WealthListAdapter(Context context, Activity activity) {
        super(context, activity);
        int width = App_Config.getAppMobileWidth();
        // One of two side-by-side video cells: (screen width - 48dp) / 2, then passed through
        // OutlineHelper.scale with 185 and 165. At 720px and density 2 the input is (720 - 96) / 2
        // = 312.
        videoImgHeight = (int) OutlineHelper.scale((width - DisplayUtils.dip2px(EPApp.instance, 48.0f)) / 2, 185.0f, 165.0f, 0.5f);
        // Full-width image: screen width minus 32dp, passed through OutlineHelper.scale with 120
        // and 343. At 720px and density 2 the input is 656.
        bigImgHeight = (int) OutlineHelper.scale(width - DisplayUtils.dip2px(EPApp.instance, 32.0f), 120.0f, 343.0f, 0.5f);
        typeFilterItemWidth = DisplayUtils.dip2px(EPApp.instance, 68.0f);
        typeFilterItemHeight = DisplayUtils.dip2px(EPApp.instance, 24.0f);
        // Six and a half avatars fit across the screen, rounded to the nearest pixel. At 720px:
        // 720 / 6.5 = 110.77, plus 0.5 gives 111.
        myFocusItemWidth = (int) ((width / 6.5f) + 0.5f);
        itemSpacing = DisplayUtils.dip2px(EPApp.instance, 12.0f);

        int headerWidth = DisplayUtils.dip2px(EPApp.instance, 102.5f);
        // At 720px and density 2: 720 - 205 = 515px.
        tagMaxWidth = width - headerWidth;
    }

    /**
     * The returned codes must match the cases in onCreateItemViewHolder. Any code without a case
     * there, including 104 and any unknown article type, is built as a no-image row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // The header and footer slots must return before items is indexed. The last adapter
        // position equals items.size(), so items.get on it would throw IndexOutOfBoundsException.
        if (viewType == HEADER) {
            return HEADER;
        } else if (viewType == FOOTER) {
            return FOOTER;
        }
        if (items != null && items.get(position) != null) {
            CatalogItem item = items.get(position);
            if ("901".equals(item.getArticleType())) {
                return 101;
            } else if ("1".equals(item.getArticleType())) {
                if ("3".equals(item.getShowModelFlag())) {
                    return 103;
                } else if ("4".equals(item.getShowModelFlag())) {
                    return 102;
                } else if ("5".equals(item.getShowModelFlag())) {
                    return 104;
                } else {
                    return viewType;
                }
            } else if ("902".equals(item.getArticleType())) {
                return 105;
            } else if ("903".equals(item.getArticleType())) {
                return 106;
            } else if ("904".equals(item.getArticleType())) {
                return 107;
            } else if ("905".equals(item.getArticleType())) {
                return 108;
            } else if ("906".equals(item.getArticleType())) {
                return 109;
            } else if ("2".equals(item.getArticleType())) {
                return 110;
            } else if ("4".equals(item.getArticleType())) {
                return 111;
            } else if ("5".equals(item.getArticleType())) {
                return 112;
            } else if ("907".equals(item.getArticleType())) {
                return 113;
            } else if ("908".equals(item.getArticleType())) {
                return 114;
            } else if ("909".equals(item.getArticleType())) {
                return 115;
            } else {
                return viewType;
            }
        } else {
            return viewType;
        }
    }

    /**
     * Every row reports -1 (RecyclerView.NO_ID), so item ids never tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return -1L;
    }

    @Override
    public int getItemCount() {
        // one extra slot beyond the items when the list is not empty
        return (null == items || items.size() == 0) ? 0 : items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return new MyFocusHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_my_focus_line, parent, false));
            case 102:
                return new BigImgItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_big_img_item, parent, false));
            case 103:
                return new SmallImgItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_small_img_item, parent, false));
            case 105:
                return new VideoItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_video_item, parent, false));
            case 106:
                return new QuickInfoGroupHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_quick_info_group_item, parent, false));
            case 107:
                return new QuickInfoHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_quick_info_item, parent, false));
            case 108:
                return new HotTagHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_hot_item, parent, false));
            case 109:
                return new TypeFilterHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_type_filter, parent, false));
            case 110:
                return new RecommendVideoHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_recommend_video_item, parent, false));
            case 111:
                return new QaItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_qa_item, parent, false));
            case 112:
                return new CardItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_card_item, parent, false));
            // Only one banner holder is ever created. It is kept in a field so stopBannerCarousel
            // can reach its carousel after binding.
            case 113:
                if (hotBoardBannerHolder == null) {
                    hotBoardBannerHolder = new HotBoardBannerHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_hotboard_banner, parent, false));
                }
                return hotBoardBannerHolder;
            case 114:
                return new HotBoardWordHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_hotboard_word, parent, false));
            case 115:
                return new HotBoardItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_hotboard_item, parent, false));
            default:
                return new NoImgItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wealth_no_img_item, parent, false));
        }
    }

    private HotBoardBannerHolder hotBoardBannerHolder;

    /**
     * Safe to call before any banner row has been created; it does nothing then.
     */
    public void stopBannerCarousel() {
        if (null == hotBoardBannerHolder) {
            return;
        }
        if (null != hotBoardBannerHolder.carouselView) {
            hotBoardBannerHolder.carouselView.stop();
        }
    }

    /**
     * Holders are recycled, so every branch below must set each visibility, margin and text in
     * both directions. Otherwise values from an earlier row remain visible.
     */
    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BaseItemHolder itemHolder = (BaseItemHolder) holder;

        // The row click is attached before the null item check below. Quick-info rows and
        // quick-info group rows never get a row-level click listener.
        final String articleId = items.get(position).getArticleId();
        if (!(itemHolder instanceof QuickInfoHolder) && !(itemHolder instanceof QuickInfoGroupHolder)) {
            itemHolder.itemView.setOnClickListener(new WealthItemClickListener(this, position, articleId));
        }

        final CatalogItem item = items.get(position);
        if (this.context == null || item == null) {
            return;
        }

        // Exposure is reported per article row only. The focus strip, the hot-tag row, the type
        // filter and rows without an article id send nothing.
        if (!(itemHolder instanceof MyFocusHolder) && !(itemHolder instanceof HotTagHolder) && !(itemHolder instanceof TypeFilterHolder)) {
            if (!TextUtils.isEmpty(articleId)) {
                CommonUtils2.sendExposure("JR010505002100030007", "div20200617115714138", "pit20200617151540024", null, null, articleId, null, null);
            }
        }

        // The read colour is applied first. The playing-voice branches further down overwrite it
        // with the highlight colour, so this order must be kept.
        if (itemHolder.title != null) {
            if (item.isChecked()) {
                itemHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.color_7F7F7F));
            } else {
                itemHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
            }
        }

        if (itemHolder.content != null) {
            if (item.isChecked()) {
                itemHolder.content.setTextColor(ContextCompat.getColor(this.context, R.color.color_7F7F7F));
            } else {
                itemHolder.content.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
            }
        }

        if (itemHolder instanceof BigImgItemHolder
                || itemHolder instanceof SmallImgItemHolder
                || itemHolder instanceof NoImgItemHolder
                || itemHolder instanceof CardItemHolder
                || itemHolder instanceof RecommendVideoHolder) {

            if (items != null && items.get(position) != null) {
                ViewGroup.MarginLayoutParams layoutParams = null;
                // The cast must match the title's parent layout. Recommend-video and small-image
                // titles sit in a ConstraintLayout, and the others in a LinearLayout. Card rows
                // have no title, so no margin is adjusted for them.
                if (itemHolder.title != null) {
                    if (itemHolder instanceof RecommendVideoHolder || itemHolder instanceof SmallImgItemHolder) {
                        layoutParams = (ConstraintLayout.LayoutParams) itemHolder.title.getLayoutParams();
                    } else {
                        layoutParams = (LinearLayout.LayoutParams) itemHolder.title.getLayoutParams();
                    }
                }
                // The head block is shown only when getFemaleVoiceUrl() is non-empty and not the
                // literal text "null". The same value is then loaded as the head image.
                if (!TextUtils.isEmpty(item.getFemaleVoiceUrl()) && !"null".equals(item.getFemaleVoiceUrl())) {
                    itemHolder.itemHead.setVisibility(View.VISIBLE);
                    if (layoutParams != null) {
                        // The top margin is set in both branches because a recycled title may
                        // carry the other branch's margin.
                        layoutParams.topMargin = itemSpacing;
                    }
                    itemHolder.bottomAuthor.setVisibility(View.GONE);
                    itemHolder.headAuthor.setText(item.getUserName());
                    if (!TextUtils.isEmpty(item.getProfession()) && !"null".equals(item.getProfession())) {
                        // Card rows show the profession as a description line. The other rows show
                        // it as a flag next to the author.
                        if (itemHolder instanceof CardItemHolder) {
                            itemHolder.headFlag.setVisibility(View.GONE);
                            itemHolder.headAuthorDesc.setVisibility(View.VISIBLE);
                            itemHolder.headAuthorDesc.setText(item.getProfession());
                        } else {
                            itemHolder.headAuthorDesc.setVisibility(View.GONE);
                            itemHolder.headFlag.setVisibility(View.VISIBLE);
                            itemHolder.headFlag.setText(item.getProfession());
                        }
                    } else {
                        itemHolder.headFlag.setVisibility(View.GONE);
                        itemHolder.headAuthorDesc.setVisibility(View.GONE);
                    }
                    LoadImageSetBackground.sycIconPicture(itemHolder.headImg, item.getFemaleVoiceUrl(), -1);
                    itemHolder.headImg.setOnClickListener(new WealthHeadClickListener(this, position));
                    // "1" shows the followed icon and "0" the follow icon, which also reports an
                    // exposure. Any other value hides the follow control.
                    if (item.getIsMyFollow().equals("1")) {
                        itemHolder.headFocus.setVisibility(View.VISIBLE);
                        itemHolder.headFocus.setBackgroundResource(R.drawable.wealth_focus_icon);
                    } else if (item.getIsMyFollow().equals("0")) {
                        itemHolder.headFocus.setVisibility(View.VISIBLE);
                        itemHolder.headFocus.setBackgroundResource(R.drawable.wealth_no_focus_icon);
                        CommonUtils2.sendExposure("JR010505002100030007", "div20200617115714138", "pit20200617151443252", null, null, null, null, null);
                    } else {
                        itemHolder.headFocus.setVisibility(View.GONE);
                    }
                    itemHolder.headFocus.setOnClickListener(new WealthFocusClickListener(this, item, position));
                } else {
                    itemHolder.itemHead.setVisibility(View.GONE);
                    if (layoutParams != null) {
                        layoutParams.topMargin = 0;
                    }
                    itemHolder.bottomAuthor.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getUserName())) {
                        itemHolder.bottomAuthor.setText(item.getUserName());
                    } else if (!TextUtils.isEmpty(item.getSource())) {
                        itemHolder.bottomAuthor.setText(item.getSource());
                    } else {
                        itemHolder.bottomAuthor.setText("");
                    }
                }
                // For every holder except RecommendVideoHolder, the bottom author is rewritten
                // here. The author chosen in the branches above therefore only stands for
                // recommend-video rows.
                if (!(itemHolder instanceof RecommendVideoHolder)) {
                    if (itemHolder.title != null) {
                        // isTop values "1" and "2" both prefix the title with the pinned icon.
                        if ("1".equals(item.getIsTop()) || "2".equals(item.getIsTop())) {
                            setTextWithIcon(itemHolder.title, item.getTitle(), R.drawable.icon_home_info_zd);
                        } else {
                            itemHolder.title.setText(item.getTitle());
                        }
                    }
                    itemHolder.bottomTime.setText(item.getShowTimeValue());
                    if (!TextUtils.isEmpty(item.getUserName())) {
                        itemHolder.bottomAuthor.setText(item.getUserName());
                    } else if (!TextUtils.isEmpty(item.getSource())) {
                        itemHolder.bottomAuthor.setText(item.getSource());
                    } else {
                        itemHolder.bottomAuthor.setText("");
                    }
                    if (itemHolder.bottomAgreeName != null) {
                        String agreeStr = String.format(CommonUtils2.getString(R.string.wealth_bottom_agree), item.getGoodNum());
                        itemHolder.bottomAgreeName.setText(agreeStr);
                    }
                }

                // Only holders that bound all three voice views take part: no-image, small-image
                // and big-image rows. Card and recommend-video rows skip this block.
                if (itemHolder.bottomVoice != null && itemHolder.bottomVoiceName != null && itemHolder.bottomVoiceStatus != null) {
                    if (item.hasVoice()) {
                        itemHolder.bottomVoice.setVisibility(View.VISIBLE);
                        itemHolder.bottomVoice.setOnClickListener(new WealthVoiceClickListener(this, position));
                        // isEnabled marks the item that is currently playing. Its title and
                        // content switch to the highlight colour, overriding the read colour set
                        // earlier.
                        if (item.isEnabled()) {
                            itemHolder.bottomVoiceName.setText(CommonUtils2.getString(R.string.wealth_bottom_voice_pause));
                            itemHolder.bottomVoiceStatus.setBackgroundResource(R.drawable.wealth_bottom_voice_pause);
                            if (itemHolder.title != null) {
                                itemHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.color_247CF0));
                            }
                            if (itemHolder.content != null) {
                                itemHolder.content.setTextColor(ContextCompat.getColor(this.context, R.color.color_247CF0));
                            }
                        } else {
                            itemHolder.bottomVoiceName.setText(CommonUtils2.getString(R.string.wealth_bottom_voice_play));
                            itemHolder.bottomVoiceStatus.setBackgroundResource(R.drawable.wealth_bottom_voice_play);
                        }
                    } else {
                        itemHolder.bottomVoice.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (itemHolder instanceof VideoItemHolder) {
            itemHolder.workName.setText(item.getWorkName());
            // Clears the previous row's image before the new one is loaded into the recycled view.
            itemHolder.videoImg.setBackgroundResource(0);
            LoadImageSetBackground.sycIconPicture(itemHolder.videoImg, item.getScreenshot(), -1);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemHolder.videoImg.getLayoutParams();
            // The height is fixed from the constructor so cells keep their size while the image is
            // still loading.
            layoutParams.height = videoImgHeight;

            if (!TextUtils.isEmpty(item.getTypeName()) && !"null".equals(item.getTypeName())) {
                itemHolder.videoFlag.setVisibility(View.VISIBLE);
                itemHolder.videoFlag.setText(item.getTypeName());
                if (!TextUtils.isEmpty(item.getLabelColor()) && !"null".equals(item.getLabelColor())) {
                    LoadImageSetBackground.loadLayoutBgByVolley(itemHolder.videoFlag, item.getLabelColor());
                }
            } else {
                itemHolder.videoFlag.setVisibility(View.GONE);
            }

            itemHolder.author.setText(item.getUserName());
            itemHolder.time.setText(item.getShowTimeValue());
        } else if (itemHolder instanceof QuickInfoGroupHolder) {
            itemHolder.time.setText(item.getAttachment());
        } else if (itemHolder instanceof QuickInfoHolder) {
            itemHolder.title.setText(item.getTitle());
            // The time is cleared first, so a missing or unparsable create time leaves the field
            // blank instead of showing the previous row's time.
            itemHolder.time.setText("");
            try {
                String str = item.getCreateTime();
                itemHolder.time.setText(DateUtils.formatHourMinute(Long.parseLong(str)));
            } catch (Exception e) {

            }
            // Only the row at adapter position 2 shows the flag. Every other position hides it.
            if (position == 2 && itemHolder.quickFlag != null) {
                itemHolder.quickFlag.setVisibility(View.VISIBLE);
            } else if (itemHolder.quickFlag != null) {
                itemHolder.quickFlag.setVisibility(View.GONE);
            }

            QuickInfoHolder quickInfoHolder = (QuickInfoHolder) itemHolder;

            ImageView voiceImg = quickInfoHolder.voiceImg;
            TextView dotView = quickInfoHolder.dotView;

            if (null != voiceImg) {
                if (item.hasVoice()) {
                    voiceImg.setVisibility(View.VISIBLE);
                    voiceImg.setOnClickListener(new WealthQuickInfoVoiceClickListener(this, position));
                    // The playing item's title, time and dot all take the highlight colour. The
                    // other branch restores the normal colours, because recycled rows may still
                    // carry the highlight.
                    if (item.isEnabled()) {
                        voiceImg.setBackgroundResource(R.drawable.wealth_quick_info_voice_pause);
                        if (itemHolder.title != null) {
                            itemHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.color_247CF0));
                        }
                        if (itemHolder.time != null) {
                            itemHolder.time.setTextColor(ContextCompat.getColor(this.context, R.color.color_247CF0));
                        }
                        if (null != dotView) {
                            dotView.setBackgroundResource(R.drawable.bg_wealth_quick_info_dot_voice);
                        }
                    } else {
                        voiceImg.setBackgroundResource(R.drawable.wealth_quick_info_voice_play);
                        if (itemHolder.title != null) {
                            itemHolder.title.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
                        }
                        if (itemHolder.time != null) {
                            itemHolder.time.setTextColor(ContextCompat.getColor(this.context, R.color.color_999999));
                        }
                        if (null != dotView) {
                            dotView.setBackgroundResource(R.drawable.bg_wealth_quick_info_dot);
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether
                    // or not an item has voice.
                    voiceImg.setVisibility(View.INVISIBLE);
                }
            }
        } else if (itemHolder instanceof BigImgItemHolder) {
            if (items != null && items.get(position) != null) {
                BigImgItemHolder bigImgHolder = (BigImgItemHolder) itemHolder;
                // Clears the previous row's image before loading into the recycled view.
                bigImgHolder.imgView.setBackgroundResource(0);
                LoadImageSetBackground.sycIconPicture(bigImgHolder.imgView, item.getAffixUrl(), -1);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bigImgHolder.imgView.getLayoutParams();
                layoutParams.height = bigImgHeight;
            }
        } else if (itemHolder instanceof SmallImgItemHolder) {
            if (items != null && items.get(position) != null) {
                SmallImgItemHolder smallImgHolder = (SmallImgItemHolder) itemHolder;
                // With no title, the summary is shown in the title view with up to 3 lines, and
                // the content line is hidden. With both a title and a summary, the title gets 2
                // lines and the summary its own line.
                if (TextUtils.isEmpty(item.getTitle())) {
                    smallImgHolder.title.setMaxLines(3);
                    if ("1".equals(item.getIsTop()) || "2".equals(item.getIsTop())) {
                        setTextWithIcon(smallImgHolder.title, item.getSummary(), R.drawable.icon_home_info_zd);
                    } else {
                        smallImgHolder.title.setText(item.getSummary());
                    }
                    smallImgHolder.content.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(item.getSummary())) {
                        smallImgHolder.title.setMaxLines(3);
                        smallImgHolder.content.setVisibility(View.GONE);
                    } else {
                        smallImgHolder.title.setMaxLines(2);
                        smallImgHolder.content.setVisibility(View.VISIBLE);
                        smallImgHolder.content.setText(item.getSummary());
                    }
                }
                smallImgHolder.imgView.setBackgroundResource(0);
                LoadImageSetBackground.sycIconPicture(smallImgHolder.imgView, item.getAffixUrl(), -1);
            }
        } else if (itemHolder instanceof NoImgItemHolder) {
            if (items != null && items.get(position) != null) {
                NoImgItemHolder noImgHolder = (NoImgItemHolder) itemHolder;
                if (!CommonUtils2.isNullOrEmpty(item.getSummary())) {
                    noImgHolder.content.setText(item.getSummary());
                    noImgHolder.content.setVisibility(View.VISIBLE);
                } else {
                    noImgHolder.content.setVisibility(View.GONE);
                }
            }
        } else if (itemHolder instanceof HotTagHolder) {
            if (items != null && items.get(position) != null) {
                ArrayList<HotTopic> tagList = item.getLinkList();
                if (tagList != null && tagList.size() > 0) {
                    int tagSize = tagList.size();
                    HotTagHolder hotTagHolder = (HotTagHolder) itemHolder;
                    LinearLayout tagLayout = hotTagHolder.tagContainer;
                    if (tagLayout != null) {
                        // The container is cleared on every bind. Otherwise recycled rows would
                        // keep adding tags.
                        tagLayout.removeAllViews();
                        int maxShowNum = 2;
                        // At most two tags are shown. When two are shown they share tagMaxWidth,
                        // so at 515px each gets 257px.
                        tagSize = tagSize < maxShowNum ? tagSize : maxShowNum;
                        // two tags share the available width
                        int tempMaxWidth = tagSize == 2 ? tagMaxWidth / 2 : tagMaxWidth;
                        // The loop also stops at the list size, so a single tag gets the full
                        // width. A null entry still adds an empty, non-clickable view.
                        for (int i = 0; i < maxShowNum; i++) {
                            if (i < tagList.size()) {
                                TextView tagTv = new TextView(context);
                                tagTv.setTextColor(CommonUtils2.getColor(R.color.color_247cf0));
                                tagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                                tagTv.setGravity(Gravity.LEFT);
                                tagTv.setSingleLine(true);
                                tagTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                                tagTv.setMaxWidth(tempMaxWidth);
                                LinearLayout.LayoutParams tagLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                if (i == 0) {
                                    CommonUtils2.sendExposure("JR010505002100030007", "div20200617115550578", "pit20200617151611722", null, null, null, null, null);
                                } else {
                                    // Only the second tag gets a left gap; the first starts flush.
                                    tagLp.leftMargin = DisplayUtils.dip2px(context, 8.0f);
                                    CommonUtils2.sendExposure("JR010505002100030007", "div20200617115550578", "pit20200617151623958", null, null, null, null, null);
                                }
                                hotTagHolder.tagContainer.addView(tagTv, tagLp);
                                if (tagList.get(i) != null) {
                                    tagTv.setText(tagList.get(i).title);
                                    tagTv.setOnClickListener(new WealthItemClickListener2(this, i, tagList));
                                }
                            }
                        }
                    }
                }
            }
        } else if (itemHolder instanceof MyFocusHolder) {
            if (items != null && items.get(position) != null) {
                ArrayList<FocusUser> tagList = item.getTagList();
                LinearLayout tagLayout = ((MyFocusHolder) itemHolder).container;
                // Cleared before the null check, so a row with no focus list shows nothing. The
                // return ends the whole bind, which is safe only because this branch runs last for
                // this holder.
                tagLayout.removeAllViews();
                if (null == tagList) {
                    return;
                }
                int tagSize = tagList.size();
                for (int i = 0; i < tagSize; i++) {
                    if (tagList.get(i) == null) {
                        continue;
                    }
                    View v = LayoutInflater.from(context).inflate(R.layout.item_wealth_my_focus, tagLayout, false);
                    ImageView focusIcon = (ImageView) v.findViewById(R.id.item_my_focus_icon);
                    TextView focusName = (TextView) v.findViewById(R.id.item_my_focus_name);
                    String id = tagList.get(i).id;
                    // local icons are given as "file:///<drawable name>"
                    if (!TextUtils.isEmpty(id) && id.startsWith("file:///")) {
                        id = id.substring(8);
                        loadDrawableByName(context, id, focusIcon);
                    } else {
                        LoadImageSetBackground.loadLayoutBgByVolley(focusIcon, id);
                    }
                    focusName.setText(tagList.get(i).name);

                    String trackPoint = null;
                    // The last entry always uses its own tracking point. The others use their
                    // 1-based index, and getDateTag returns empty text beyond index 5.
                    if (i == (tagSize - 1)) {
                        trackPoint = "pit20200617152304467";
                    } else {
                        trackPoint = getDateTag(i + 1);
                    }

                    v.setOnClickListener(new WealthNavClickListener(this, i, tagSize, tagList));

                    // Every entry gets a 16dp left margin. Only the last one also gets 16dp on the
                    // right, so the strip ends with the same gap it starts with.
                    LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(myFocusItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentLp.leftMargin = DisplayUtils.dip2px(EPApp.getInstance(), 16.0f);
                    if (i == (tagSize - 1)) {
                        contentLp.rightMargin = DisplayUtils.dip2px(EPApp.getInstance(), 16.0f);
                    } else {
                        contentLp.rightMargin = 0;
                    }
                    tagLayout.addView(v, contentLp);
                    CommonUtils2.sendExposure("JR010505002100030007", "div20200617115501623", trackPoint, null, null, null, null, null);
                }
            }
        } else if (itemHolder instanceof TypeFilterHolder) {
            if (items != null && items.get(position) != null) {
                ArrayList<VideoType> tagList = item.getImageList();
                LinearLayout tagLayout = ((TypeFilterHolder) itemHolder).container;
                tagLayout.removeAllViews();
                if (null == tagList) {
                    return;
                }
                int tagSize = tagList.size();
                for (int i = 0; i < tagSize; i++) {
                    if (tagList.get(i) == null) {
                        continue;
                    }
                    TextView x = new TextView(context);
                    x.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    x.setSingleLine(true);
                    x.setEllipsize(TextUtils.TruncateAt.END);
                    x.setGravity(Gravity.CENTER);

                    String imgUrl = tagList.get(i).imageUrl;
                    // Exposure uses the 1-based index. getTrackPoint returns empty text beyond the
                    // sixth filter.
                    CommonUtils2.sendExposure("JR010505002100030007", "div20200617162331258", getTrackPoint(i + 1), null, imgUrl, null, null, null);

                    // The selected filter gets no click listener, so tapping it again does
                    // nothing.
                    if (tagList.get(i).selected) {
                        x.setTextColor(CommonUtils2.getColor(R.color.color_ffffff));
                        x.setBackgroundResource(R.drawable.bg_wealth_type_item_focus);
                    } else {
                        x.setTextColor(CommonUtils2.getColor(R.color.color_666666));
                        x.setBackgroundResource(R.drawable.bg_wealth_type_item_normal);
                        x.setOnClickListener(new WealthSubItemClickListener(this, tagList, i));
                    }
                    // The label text comes from the same imageUrl field that was sent with the
                    // exposure above.
                    x.setText(tagList.get(i).imageUrl);

                    // Fixed 68dp x 24dp chips, spaced 16dp from the start, 12dp apart, and 16dp
                    // after the last.
                    LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(typeFilterItemWidth, typeFilterItemHeight);
                    if (i == 0) {
                        contentLp.leftMargin = DisplayUtils.dip2px(context, 16.0f);
                    } else {
                        contentLp.leftMargin = DisplayUtils.dip2px(context, 12.0f);
                    }
                    if (i == tagSize - 1) {
                        contentLp.rightMargin = DisplayUtils.dip2px(context, 16.0f);
                    } else {
                        contentLp.rightMargin = 0;
                    }
                    tagLayout.addView(x, contentLp);
                }
            }
        } else if (itemHolder instanceof RecommendVideoHolder) {
            if (items != null && items.get(position) != null) {
                if (itemHolder.videoImg != null) {
                    LoadImageSetBackground.sycIconPicture(itemHolder.videoImg, item.getAffixUrl(), -1);
                }
                itemHolder.title.setText(item.getTitle());
                ((RecommendVideoHolder) itemHolder).videoTime.setText(new StringBuilder("").append(item.getShowTimeValue()).toString());
            }
        } else if (itemHolder instanceof QaItemHolder) {
            if (items != null && items.get(position) != null) {
                int width = App_Config.getAppMobileWidth();
                QaItemHolder qaItemHolder = (QaItemHolder) itemHolder;

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) qaItemHolder.img1.getLayoutParams();
                // Image cells are 4/15 and 14/75 of the screen width, a 10:7 box of about 200 x
                // 140 px on a 750px-wide screen. All three cells get the same size.
                int qaImgWidth = (int) (width * 0.26666666666666666);
                lp.width = qaImgWidth;
                lp.height = (int) (width * 0.18666666666666668);

                lp = (LinearLayout.LayoutParams) qaItemHolder.img2.getLayoutParams();
                lp.width = qaImgWidth;
                lp.height = (int) (width * 0.18666666666666668);

                lp = (LinearLayout.LayoutParams) qaItemHolder.img3.getLayoutParams();
                lp.width = qaImgWidth;
                lp.height = (int) (width * 0.18666666666666668);

                String[] imgs = item.getAffixUrls();
                // The number of attached image URLs picks the layout. With none, the text layout
                // is used alone. With one, a single-image layout replaces the text layout. With
                // two or three, the text layout is shown above a grid.
                switch (imgs.length) {
                    case 0:
                        qaItemHolder.contentLayout.setVisibility(View.VISIBLE);
                        qaItemHolder.singleImgLayout.setVisibility(View.GONE);
                        qaItemHolder.multipleImgLayout.setVisibility(View.GONE);

                        bindQaHead(qaItemHolder, item);
                        break;
                    // The single-image layout carries its own question and answer views, so
                    // bindQaHead is not used. The question gets 3 lines when there is no answer
                    // and 2 when there is.
                    case 1:
                        qaItemHolder.contentLayout.setVisibility(View.GONE);
                        qaItemHolder.singleImgLayout.setVisibility(View.VISIBLE);
                        qaItemHolder.multipleImgLayout.setVisibility(View.GONE);

                        if (CommonUtils2.isNullOrEmpty(item.getSummary())) {
                            qaItemHolder.singleImgQuestion.setMaxLines(3);
                        } else {
                            qaItemHolder.singleImgQuestion.setMaxLines(2);
                        }
                        setTextWithIcon(qaItemHolder.singleImgQuestion, item.getTitle(), R.drawable.icon_home_info_wd);
                        qaItemHolder.singleImgAnswer.setText(item.getSummary());
                        ImageLoaderUtils.loadImage(context, imgs[0], qaItemHolder.singleImg);
                        break;
                    case 2:
                        qaItemHolder.contentLayout.setVisibility(View.VISIBLE);
                        qaItemHolder.singleImgLayout.setVisibility(View.GONE);
                        qaItemHolder.multipleImgLayout.setVisibility(View.VISIBLE);

                        bindQaHead(qaItemHolder, item);

                        qaItemHolder.img1.setVisibility(View.VISIBLE);
                        qaItemHolder.img2.setVisibility(View.VISIBLE);
                        qaItemHolder.img3.setVisibility(View.GONE);

                        ImageLoaderUtils.loadImage(context, imgs[0], qaItemHolder.img1);
                        ImageLoaderUtils.loadImage(context, imgs[1], qaItemHolder.img2);
                        break;
                    case 3:
                        qaItemHolder.contentLayout.setVisibility(View.VISIBLE);
                        qaItemHolder.singleImgLayout.setVisibility(View.GONE);
                        qaItemHolder.multipleImgLayout.setVisibility(View.VISIBLE);

                        bindQaHead(qaItemHolder, item);

                        qaItemHolder.img1.setVisibility(View.VISIBLE);
                        qaItemHolder.img2.setVisibility(View.VISIBLE);
                        qaItemHolder.img3.setVisibility(View.VISIBLE);

                        ImageLoaderUtils.loadImage(context, imgs[0], qaItemHolder.img1);
                        ImageLoaderUtils.loadImage(context, imgs[1], qaItemHolder.img2);
                        ImageLoaderUtils.loadImage(context, imgs[2], qaItemHolder.img3);
                        break;
                    default:
                        break;
                }

                // An empty summary means no answer yet: only the default portrait is shown, with
                // the "none" text.
                if (CommonUtils2.isNullOrEmpty(item.getSummary())) {
                    qaItemHolder.icon1.setImageResource(R.drawable.ic_head_portrait);
                    qaItemHolder.icon2.setVisibility(View.GONE);
                    qaItemHolder.icon3.setVisibility(View.GONE);
                    qaItemHolder.descView.setText(CommonUtils2.getString(R.string.wealth_recommend_qa_none));
                } else {
                    if (item.getAnswerNum() > 0) {
                        String descStr = String.format(CommonUtils2.getString(R.string.wealth_recommend_qa_answer), item.getAnswerNum());
                        qaItemHolder.descView.setText(descStr);

                        String[] answerImgs = item.getAnswerUserImgs();
                        // Up to three answerer avatars are shown, one per URL. Unused avatar slots
                        // are hidden.
                        switch (answerImgs.length) {
                            case 1:
                                qaItemHolder.icon3.setVisibility(View.GONE);
                                qaItemHolder.icon2.setVisibility(View.GONE);
                                ImageLoaderUtils.loadAvatar(context, answerImgs[0], qaItemHolder.icon1);
                                break;
                            case 2:
                                qaItemHolder.icon3.setVisibility(View.GONE);
                                qaItemHolder.icon2.setVisibility(View.VISIBLE);
                                ImageLoaderUtils.loadAvatar(context, answerImgs[1], qaItemHolder.icon2);
                                ImageLoaderUtils.loadAvatar(context, answerImgs[0], qaItemHolder.icon1);
                                break;
                            case 3:
                                qaItemHolder.icon3.setVisibility(View.VISIBLE);
                                qaItemHolder.icon2.setVisibility(View.VISIBLE);
                                ImageLoaderUtils.loadAvatar(context, answerImgs[2], qaItemHolder.icon3);
                                ImageLoaderUtils.loadAvatar(context, answerImgs[1], qaItemHolder.icon2);
                                ImageLoaderUtils.loadAvatar(context, answerImgs[0], qaItemHolder.icon1);
                                break;
                            default:
                                qaItemHolder.icon3.setVisibility(View.GONE);
                                qaItemHolder.icon2.setVisibility(View.GONE);
                                break;

                        }
                    } else {
                        String str = String.format(CommonUtils2.getString(R.string.wealth_recommend_qa_none), "23");
                        qaItemHolder.descView.setText(str);

                        qaItemHolder.icon1.setImageResource(R.drawable.ic_head_portrait);
                        qaItemHolder.icon2.setVisibility(View.GONE);
                        qaItemHolder.icon3.setVisibility(View.GONE);
                    }
                }
            }
        } else if (itemHolder instanceof CardItemHolder) {
            if (items != null && items.get(position) != null) {
                int width = App_Config.getAppMobileWidth();
                CardItemHolder cardItemHolder = (CardItemHolder) itemHolder;

                // Same 4/15 x 14/75 image cells as the Q&A rows.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardItemHolder.img1.getLayoutParams();
                int cardImgWidth = (int) (width * 0.26666666666666666);
                lp.width = cardImgWidth;
                lp.height = (int) (width * 0.18666666666666668);

                lp = (LinearLayout.LayoutParams) cardItemHolder.img2.getLayoutParams();
                lp.width = cardImgWidth;
                lp.height = (int) (width * 0.18666666666666668);

                lp = (LinearLayout.LayoutParams) cardItemHolder.img3.getLayoutParams();
                lp.width = cardImgWidth;
                lp.height = (int) (width * 0.18666666666666668);

                cardItemHolder.content.setText(item.getSummary());

                String[] imgs = item.getAffixUrls();
                // With zero or one image the content may use 3 lines. With the two- or three-image
                // grid it is limited to 2.
                switch (imgs.length) {
                    case 0:
                        cardItemHolder.content.setMaxLines(3);
                        cardItemHolder.singleImg.setVisibility(View.GONE);
                        cardItemHolder.imgLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        cardItemHolder.content.setMaxLines(3);
                        cardItemHolder.singleImg.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.loadImage(context, imgs[0], cardItemHolder.singleImg);
                        cardItemHolder.imgLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        cardItemHolder.content.setMaxLines(2);
                        cardItemHolder.singleImg.setVisibility(View.GONE);
                        cardItemHolder.imgLayout.setVisibility(View.VISIBLE);

                        cardItemHolder.img1.setVisibility(View.VISIBLE);
                        cardItemHolder.img2.setVisibility(View.VISIBLE);
                        cardItemHolder.img3.setVisibility(View.GONE);

                        ImageLoaderUtils.loadImage(context, imgs[0], cardItemHolder.img1);
                        ImageLoaderUtils.loadImage(context, imgs[1], cardItemHolder.img2);
                        break;
                    case 3:
                        cardItemHolder.content.setMaxLines(2);
                        cardItemHolder.singleImg.setVisibility(View.GONE);
                        cardItemHolder.imgLayout.setVisibility(View.VISIBLE);

                        cardItemHolder.img1.setVisibility(View.VISIBLE);
                        cardItemHolder.img2.setVisibility(View.VISIBLE);
                        cardItemHolder.img3.setVisibility(View.VISIBLE);

                        ImageLoaderUtils.loadImage(context, imgs[0], cardItemHolder.img1);
                        ImageLoaderUtils.loadImage(context, imgs[1], cardItemHolder.img2);
                        ImageLoaderUtils.loadImage(context, imgs[2], cardItemHolder.img3);
                        break;
                    default:
                        break;
                }
            }
        } else if (itemHolder instanceof HotBoardBannerHolder) {
            if (items != null && items.get(position) != null) {
                ArrayList<HotNews> itemList = item.getBannerItems();
                // The carousel is only touched when there are banner entries. Otherwise it keeps
                // its previous state.
                if (itemList != null && itemList.size() > 0) {
                    HotBoardBannerHolder bannerHolder = (HotBoardBannerHolder) itemHolder;
                    // The carousel is reset before the adapter data is replaced, and started again
                    // only after notifyDataSetChanged.
                    bannerHolder.carouselView.reset();

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerHolder.carouselView.getLayoutParams();
                    // Height follows the banner width (screen width minus 32dp) through
                    // OutlineHelper.scale with 80 and 343.
                    lp.height = (int) OutlineHelper.scale(App_Config.getAppMobileWidth() - DisplayUtils.dip2px(context, 32.0f), 80f, 343f, 0.5f);

                    // One HotBoardAdapter is created lazily and then reused; each bind only swaps
                    // in the current CatalogItem.
                    if (hotBoardAdapter == null) {
                        hotBoardAdapter = new HotBoardAdapter(context);
                        hotBoardAdapter.setItemSelectListener(new WealthItemSelectListener(this));
                    }
                    bannerHolder.carouselView.setAdapter(hotBoardAdapter);
                    hotBoardAdapter.setCatalogItem(item);
                    hotBoardAdapter.notifyDataSetChanged();
                    bannerHolder.carouselView.start();
                }
            }
        } else if (itemHolder instanceof HotBoardWordHolder) {
            if (items != null && items.get(position) != null) {
                ArrayList<HotNews> itemList = item.getExtraBanners();
                if (itemList != null) {
                    // The four cells are filled only when at least four entries exist. Entries
                    // beyond the fourth are ignored.
                    if (itemList.size() >= 4) {
                        for (int i = 0; i < 4; i++) {
                            final HotNews temp = itemList.get(i);
                            if (temp != null) {
                                // An empty name keeps whatever tag text the cell already had.
                                if (!CommonUtils2.isNullOrEmpty(temp.name)) {
                                    ((HotBoardWordHolder) itemHolder).tagViews[i].setText(temp.name);
                                }

                                ((HotBoardWordHolder) itemHolder).contentViews[i].setText(temp.title);

                                // The first two cells use the hot tag style and the last two the
                                // new tag style.
                                if (i == 0 || i == 1) {
                                    ((HotBoardWordHolder) itemHolder).tagViews[i].setBackgroundResource(R.drawable.wealth_hotboard_tag_hot);
                                    ((HotBoardWordHolder) itemHolder).tagViews[i].setTextColor(CommonUtils2.getColor(R.color.color_ff5500));
                                } else {
                                    ((HotBoardWordHolder) itemHolder).tagViews[i].setBackgroundResource(R.drawable.wealth_hotboard_tag_new);
                                    ((HotBoardWordHolder) itemHolder).tagViews[i].setTextColor(CommonUtils2.getColor(R.color.color_FFA200));
                                }

                                ((HotBoardWordHolder) itemHolder).wordItems[i].setOnClickListener(new WealthHotWordClickListener(this, itemList, i));
                            }
                        }
                    }
                }
            }
        } else if (itemHolder instanceof HotBoardItemHolder) {
            if (items != null && items.get(position) != null) {
                HotBoardItemHolder hotBoardItemHolder = (HotBoardItemHolder) itemHolder;
                // getViewCount is shown as the rank number in this row.
                hotBoardItemHolder.seqView.setText(new StringBuilder("").append(item.getViewCount()).toString());

                hotBoardItemHolder.contentView.setText(item.getTitle());
                if (item.isChecked()) {
                    hotBoardItemHolder.contentView.setTextColor(ContextCompat.getColor(this.context, R.color.color_cccccc));
                } else {
                    hotBoardItemHolder.contentView.setTextColor(ContextCompat.getColor(this.context, R.color.color_333333));
                }

                // the first three ranks get a badge background
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hotBoardItemHolder.seqView.getLayoutParams();
                // Badged ranks get a fixed 20dp width. The other ranks go back to wrap content,
                // because recycled rows may still hold the fixed width.
                if (item.getViewCount() == 1) {
                    hotBoardItemHolder.seqView.setTextColor(CommonUtils2.getColor(R.color.color_ffffff));
                    hotBoardItemHolder.seqView.setBackgroundResource(R.drawable.wealth_hotboard_seq_one);
                    lp.width = DisplayUtils.dip2px(context, 20.0f);
                } else if (item.getViewCount() == 2) {
                    hotBoardItemHolder.seqView.setTextColor(CommonUtils2.getColor(R.color.color_ffffff));
                    hotBoardItemHolder.seqView.setBackgroundResource(R.drawable.wealth_hotboard_seq_two);
                    lp.width = DisplayUtils.dip2px(context, 20.0f);
                } else if (item.getViewCount() == 3) {
                    hotBoardItemHolder.seqView.setTextColor(CommonUtils2.getColor(R.color.color_ffffff));
                    hotBoardItemHolder.seqView.setBackgroundResource(R.drawable.wealth_hotboard_seq_three);
                    lp.width = DisplayUtils.dip2px(context, 20.0f);
                } else {
                    hotBoardItemHolder.seqView.setTextColor(CommonUtils2.getColor(R.color.color_999999));
                    hotBoardItemHolder.seqView.setBackgroundResource(0);
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
    }

    /**
     * Fills the question with its icon and shows the answer only when a summary exists.
     */
    private void bindQaHead(QaItemHolder qaItemHolder, CatalogItem item) {
        setTextWithIcon(qaItemHolder.title, item.getTitle(), R.drawable.icon_home_info_wd);

        if (CommonUtils2.isNullOrEmpty(item.getSummary())) {
            qaItemHolder.content.setVisibility(View.GONE);
        } else {
            qaItemHolder.content.setVisibility(View.VISIBLE);
            qaItemHolder.content.setText(item.getSummary());
        }
    }

    /**
     * Superset of every view a row layout can have. Each subclass assigns only the views its
     * layout contains, and the rest stay null. The bind code null-checks the optional ones.
     */
    private class BaseItemHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView content;
        protected ImageView videoImg;
        protected TextView videoFlag;
        protected TextView time;
        protected TextView author;
        protected TextView workName;
        protected TextView quickFlag;

        View itemHead;
        ImageView headImg;
        TextView headAuthor;
        TextView headFlag;
        TextView headFocus;
        TextView headAuthorDesc;

        TextView bottomTime;
        TextView bottomAuthor;
        TextView bottomAgreeName;
        View bottomVoice;
        TextView bottomVoiceName;
        ImageView bottomVoiceStatus;

        BaseItemHolder(View itemView) {
            super(itemView);
        }
    }

    private class NoImgItemHolder extends BaseItemHolder {
        public NoImgItemHolder(View itemView) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            headImg = (ImageView) itemView.findViewById(R.id.wealth_item_head_img);
            headAuthor = (TextView) itemView.findViewById(R.id.wealth_item_head_author);
            headFlag = (TextView) itemView.findViewById(R.id.wealth_item_head_flag);
            headFocus = (TextView) itemView.findViewById(R.id.wealth_item_head_focus);
            headAuthorDesc = (TextView) itemView.findViewById(R.id.wealth_item_head_author_desc);

            title = (TextView) itemView.findViewById(R.id.wealth_item_no_img_title);
            content = (TextView) itemView.findViewById(R.id.wealth_item_no_img_content);
            itemView.findViewById(R.id.item_bottom);
            bottomTime = (TextView) itemView.findViewById(R.id.wealth_item_bottom_time);
            bottomAuthor = (TextView) itemView.findViewById(R.id.wealth_item_bottom_author);
            itemView.findViewById(R.id.wealth_item_bottom_agree);
            bottomAgreeName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_agree_name);
            bottomVoice = itemView.findViewById(R.id.wealth_item_bottom_voice);
            bottomVoiceName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_voice_name);
            bottomVoiceStatus = (ImageView) itemView.findViewById(R.id.wealth_item_bottom_voice_status);
        }
    }

    private class CardItemHolder extends BaseItemHolder {
        ImageView singleImg;
        LinearLayout imgLayout;
        ImageView img1;
        ImageView img2;
        ImageView img3;

        public CardItemHolder(View itemView) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            headImg = (ImageView) itemView.findViewById(R.id.wealth_item_head_img);
            headAuthor = (TextView) itemView.findViewById(R.id.wealth_item_head_author);
            headFlag = (TextView) itemView.findViewById(R.id.wealth_item_head_flag);
            headFocus = (TextView) itemView.findViewById(R.id.wealth_item_head_focus);
            headAuthorDesc = (TextView) itemView.findViewById(R.id.wealth_item_head_author_desc);

            content = (TextView) itemView.findViewById(R.id.wealth_item_card_content);
            singleImg = (ImageView) itemView.findViewById(R.id.wealth_item_card_single_img);
            imgLayout = (LinearLayout) itemView.findViewById(R.id.wealth_item_card_img_layout);
            img1 = (ImageView) itemView.findViewById(R.id.wealth_item_card_img_1);
            img2 = (ImageView) itemView.findViewById(R.id.wealth_item_card_img_2);
            img3 = (ImageView) itemView.findViewById(R.id.wealth_item_card_img_3);

            itemView.findViewById(R.id.item_bottom);
            bottomTime = (TextView) itemView.findViewById(R.id.wealth_item_bottom_time);
            bottomAuthor = (TextView) itemView.findViewById(R.id.wealth_item_bottom_author);
            itemView.findViewById(R.id.wealth_item_bottom_agree);
            bottomAgreeName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_agree_name);
        }
    }

    private class SmallImgItemHolder extends BaseItemHolder {
        ImageView imgView;

        public SmallImgItemHolder(View itemView) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            headImg = (ImageView) itemView.findViewById(R.id.wealth_item_head_img);
            headAuthor = (TextView) itemView.findViewById(R.id.wealth_item_head_author);
            headFlag = (TextView) itemView.findViewById(R.id.wealth_item_head_flag);
            headFocus = (TextView) itemView.findViewById(R.id.wealth_item_head_focus);
            headAuthorDesc = (TextView) itemView.findViewById(R.id.wealth_item_head_author_desc);

            title = (TextView) itemView.findViewById(R.id.wealth_item_small_img_title);
            content = (TextView) itemView.findViewById(R.id.wealth_item_small_img_content);

            imgView = (ImageView) itemView.findViewById(R.id.wealth_item_small_img_view);

            itemView.findViewById(R.id.item_bottom);
            bottomTime = (TextView) itemView.findViewById(R.id.wealth_item_bottom_time);
            bottomAuthor = (TextView) itemView.findViewById(R.id.wealth_item_bottom_author);
            itemView.findViewById(R.id.wealth_item_bottom_agree);
            bottomAgreeName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_agree_name);
            bottomVoice = itemView.findViewById(R.id.wealth_item_bottom_voice);
            bottomVoiceName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_voice_name);
            bottomVoiceStatus = (ImageView) itemView.findViewById(R.id.wealth_item_bottom_voice_status);
        }
    }

    private class BigImgItemHolder extends BaseItemHolder {
        ImageView imgView;

        public BigImgItemHolder(View itemView) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            headImg = (ImageView) itemView.findViewById(R.id.wealth_item_head_img);
            headAuthor = (TextView) itemView.findViewById(R.id.wealth_item_head_author);
            headFlag = (TextView) itemView.findViewById(R.id.wealth_item_head_flag);
            headFocus = (TextView) itemView.findViewById(R.id.wealth_item_head_focus);
            headAuthorDesc = (TextView) itemView.findViewById(R.id.wealth_item_head_author_desc);

            title = (TextView) itemView.findViewById(R.id.wealth_item_big_img_title);
            imgView = (ImageView) itemView.findViewById(R.id.wealth_item_big_img_view);

            itemView.findViewById(R.id.item_bottom);
            bottomTime = (TextView) itemView.findViewById(R.id.wealth_item_bottom_time);
            bottomAuthor = (TextView) itemView.findViewById(R.id.wealth_item_bottom_author);
            itemView.findViewById(R.id.wealth_item_bottom_agree);
            bottomAgreeName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_agree_name);
            bottomVoice = itemView.findViewById(R.id.wealth_item_bottom_voice);
            bottomVoiceName = (TextView) itemView.findViewById(R.id.wealth_item_bottom_voice_name);
            bottomVoiceStatus = (ImageView) itemView.findViewById(R.id.wealth_item_bottom_voice_status);
        }
    }

    private class QuickInfoGroupHolder extends BaseItemHolder {
        QuickInfoGroupHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.wealth_quick_info_group_date);
        }
    }

    private class QuickInfoHolder extends BaseItemHolder {
        ImageView voiceImg;
        TextView dotView;

        QuickInfoHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.wealth_quick_info_title);
            quickFlag = (TextView) itemView.findViewById(R.id.wealth_quick_info_flag);
            time = (TextView) itemView.findViewById(R.id.wealth_quick_info_time);
            voiceImg = (ImageView) itemView.findViewById(R.id.wealth_quick_info_voice);
            dotView = (TextView) itemView.findViewById(R.id.wealth_quick_info_dot);
        }
    }

    private class VideoItemHolder extends BaseItemHolder {
        VideoItemHolder(View itemView) {
            super(itemView);
            workName = (TextView) itemView.findViewById(R.id.wealth_video_title);
            videoImg = (ImageView) itemView.findViewById(R.id.wealth_video_img);
            videoFlag = (TextView) itemView.findViewById(R.id.wealth_video_flag);
            author = (TextView) itemView.findViewById(R.id.wealth_video_author);
            time = (TextView) itemView.findViewById(R.id.wealth_video_time);
        }
    }

    private class HotTagHolder extends BaseItemHolder {
        LinearLayout tagContainer;

        public HotTagHolder(View itemView) {
            super(itemView);
            tagContainer = (LinearLayout) itemView.findViewById(R.id.wealth_hot_tag_container);
        }
    }

    private class MyFocusHolder extends BaseItemHolder {
        LinearLayout container;

        public MyFocusHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.wealth_my_focus_container);
            // The minimum width makes a strip with few entries still span the full screen width.
            container.setMinimumWidth(App_Config.getAppMobileWidth());
        }
    }

    private class TypeFilterHolder extends BaseItemHolder {
        LinearLayout container;

        public TypeFilterHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.wealth_type_container);
            // Same full-width minimum as the focus strip.
            container.setMinimumWidth(App_Config.getAppMobileWidth());
        }
    }

    private class RecommendVideoHolder extends BaseItemHolder {
        TextView videoTime;

        public RecommendVideoHolder(View itemView) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            headImg = (ImageView) itemView.findViewById(R.id.wealth_item_head_img);
            headAuthor = (TextView) itemView.findViewById(R.id.wealth_item_head_author);
            headFlag = (TextView) itemView.findViewById(R.id.wealth_item_head_flag);
            headFocus = (TextView) itemView.findViewById(R.id.wealth_item_head_focus);
            headAuthorDesc = (TextView) itemView.findViewById(R.id.wealth_item_head_author_desc);

            title = (TextView) itemView.findViewById(R.id.wealth_recommend_video_title);
            videoImg = (ImageView) itemView.findViewById(R.id.wealth_recommend_video_img);
            bottomAuthor = (TextView) itemView.findViewById(R.id.wealth_recommend_video_author);
            videoTime = (TextView) itemView.findViewById(R.id.wealth_recommend_video_time);
        }
    }

    private class QaItemHolder extends BaseItemHolder {
        TextView descView;
        ImageView icon1;
        ImageView icon2;
        ImageView icon3;

        LinearLayout contentLayout;

        ConstraintLayout singleImgLayout;
        TextView singleImgQuestion;
        TextView singleImgAnswer;
        ImageView singleImg;

        LinearLayout multipleImgLayout;
        ImageView img1;
        ImageView img2;
        ImageView img3;

        public QaItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.wealth_item_qa_question);
            content = (TextView) itemView.findViewById(R.id.wealth_item_qa_answer);
            descView = (TextView) itemView.findViewById(R.id.wealth_item_qa_desc);

            icon1 = (ImageView) itemView.findViewById(R.id.wealth_item_qa_icon_1);
            icon2 = (ImageView) itemView.findViewById(R.id.wealth_item_qa_icon_2);
            icon3 = (ImageView) itemView.findViewById(R.id.wealth_item_qa_icon_3);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.wealth_qa_content_layout);

            singleImgLayout = (ConstraintLayout) itemView.findViewById(R.id.wealth_qa_single_img_layout);
            singleImgQuestion = (TextView) itemView.findViewById(R.id.wealth_qa_single_img_question);
            singleImgAnswer = (TextView) itemView.findViewById(R.id.wealth_qa_single_img_answer);
            singleImg = (ImageView) itemView.findViewById(R.id.wealth_item_qa_single_img);

            multipleImgLayout = (LinearLayout) itemView.findViewById(R.id.wealth_qa_multiple_img_layout);
            img1 = (ImageView) itemView.findViewById(R.id.wealth_item_qa_img_1);
            img2 = (ImageView) itemView.findViewById(R.id.wealth_item_qa_img_2);
            img3 = (ImageView) itemView.findViewById(R.id.wealth_item_qa_img_3);
        }
    }

    private class HotBoardBannerHolder extends BaseItemHolder {
        WealthHotBoardCarouselView carouselView;

        public HotBoardBannerHolder(View itemView) {
            super(itemView);
            carouselView = (WealthHotBoardCarouselView) itemView.findViewById(R.id.hotboard_banner_layout);
        }
    }

    /**
     * The four cells are fixed in reading order: top-left, top-right, bottom-left, bottom-right.
     * Array index i matches entry i of the extra banners.
     */
    private class HotBoardWordHolder extends BaseItemHolder {
        View[] wordItems = new View[4];
        TextView[] tagViews = new TextView[4];
        TextView[] contentViews = new TextView[4];

        public HotBoardWordHolder(View itemView) {
            super(itemView);

            wordItems[0] = itemView.findViewById(R.id.word_item_top_left);
            tagViews[0] = (TextView) wordItems[0].findViewById(R.id.wealth_item_hb_word_tag);
            contentViews[0] = (TextView) wordItems[0].findViewById(R.id.wealth_item_hb_word_content);

            wordItems[1] = itemView.findViewById(R.id.word_item_top_right);
            tagViews[1] = (TextView) wordItems[1].findViewById(R.id.wealth_item_hb_word_tag);
            contentViews[1] = (TextView) wordItems[1].findViewById(R.id.wealth_item_hb_word_content);

            wordItems[2] = itemView.findViewById(R.id.word_item_bottom_left);
            tagViews[2] = (TextView) wordItems[2].findViewById(R.id.wealth_item_hb_word_tag);
            contentViews[2] = (TextView) wordItems[2].findViewById(R.id.wealth_item_hb_word_content);

            wordItems[3] = itemView.findViewById(R.id.word_item_bottom_right);
            tagViews[3] = (TextView) wordItems[3].findViewById(R.id.wealth_item_hb_word_tag);
            contentViews[3] = (TextView) wordItems[3].findViewById(R.id.wealth_item_hb_word_content);
        }
    }

    private class HotBoardItemHolder extends BaseItemHolder {
        TextView seqView;
        TextView contentView;

        public HotBoardItemHolder(View itemView) {
            super(itemView);

            seqView = (TextView) itemView.findViewById(R.id.wealth_item_hotboard_seq);
            contentView = (TextView) itemView.findViewById(R.id.wealth_item_hotboard_content);
            itemView.findViewById(R.id.wealth_item_hotboard_line);
        }
    }

    private HotBoardAdapter hotBoardAdapter;

    /**
     * Replaces the whole list and puts the header placeholder back at index 0. A null newItems
     * leaves the list unchanged but still refreshes the playing state and redraws.
     */
    public void setData(List<CatalogItem> newItems) {
        if (items != null && newItems != null) {
            items.clear();
            CatalogItem header = new CatalogItem();
            header.setArticleType("header");
            items.add(header);

            items.addAll(newItems);
        }

        // Rebuilt rows lose their enabled flag unless it is restored here from the player's
        // current contact.
        refreshPlayingState();
        notifyDataSetChanged();
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /**
     * Pauses the player if the first item is the one playing, otherwise queues every voiced item.
     */
    void toggleVoicePlay(List<CatalogItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Only the first entry is checked against the player. In the queue branch it is the one
        // marked as playing.
        CatalogItem item = items.get(0);
        if (item == null) {
            return;
        }
        if (isCurrentPlaying(item.getArticleId())) {
            if (null != playerCallback) {
                // Assumes the callback is a TabPlayerCallback and its tab callback is a
                // WealthFragmentCallback; any other type throws ClassCastException.
                TabPlayerCallback callback = (TabPlayerCallback) playerCallback;
                if (null != callback.fragment.tabCallback) {
                    WealthFragmentCallback callback2 = (WealthFragmentCallback) callback.fragment.tabCallback;
                    if (null != callback2.fragment.floatingPlayer) {
                        callback2.fragment.floatingPlayer.pausePlayback();
                    }
                }
            }
            item.setEnabled(false);
        } else {
            // Every voiced item is queued in list order and marked not playing. Only the first
            // item is then marked as playing.
            int currSize = items.size();
            List<Contact> contacts = new ArrayList<>();
            for (int i = 0; i < currSize; i++) {
                CatalogItem temp = items.get(i);
                if (temp.hasVoice()) {
                    Contact contact = new Contact(temp.getArticleId(),
                            temp.getTitle(),
                            "",
                            "",
                            "",
                            temp.getMaleVoice(),
                            temp.getFemaleVoice());
                    contacts.add(contact);
                    temp.setEnabled(false);
                }
            }
            if (null != playerCallback && contacts.size() > 0) {
                TabPlayerCallback callback = (TabPlayerCallback) playerCallback;
                if (null != callback.fragment.tabCallback) {
                    WealthFragmentCallback callback2 = (WealthFragmentCallback) callback.fragment.tabCallback;
                    callback2.addContacts(contacts);
                }
            }

            item.setEnabled(true);
        }
        notifyDataSetChanged();
    }

    /**
     * True only when the floating player's current contact is selected and its id equals itemId,
     * ignoring case. Any missing link in the callback chain, or an empty id, gives false.
     */
    private boolean isCurrentPlaying(String itemId) {
        if (CommonUtils2.isNullOrEmpty(itemId) || null == playerCallback) {
            return false;
        }
        TabPlayerCallback callback = (TabPlayerCallback) playerCallback;
        if (null == callback.fragment.tabCallback) {
            return false;
        }
        WealthFragmentCallback callback2 = (WealthFragmentCallback) callback.fragment.tabCallback;
        if (null == callback2.fragment.floatingPlayer) {
            return false;
        }
        Contact contact = callback2.fragment.floatingPlayer.getCurrentAudio();
        if (null == contact || CommonUtils2.isNullOrEmpty(contact.getId())) {
            return false;
        }

        if (contact.isSelected() && contact.getId().equalsIgnoreCase(itemId)) {
            return true;
        }
        return false;
    }

    public void appendItems(List<CatalogItem> newItems) {
        if (items != null && newItems != null) {
            // In tab "3" a page may start with a group header for the date already shown. That
            // header is removed from newItems itself, so the caller's list changes too.
            if ("3".equals(tabType)) {
                CatalogItem headItem = null;
                if (items.size() > 0) {
                    headItem = (CatalogItem) OutlineHelper.getFromEnd(items, -1);
                }

                // skip a group header that repeats the date of the last quick info
                if (newItems.size() > 0 && headItem != null) {
                    CatalogItem tailItem = newItems.get(0);
                    if ("904".equals(headItem.getArticleType())
                            && "903".equals(tailItem.getArticleType())
                            && !TextUtils.isEmpty(headItem.getAttachment())
                            && headItem.getAttachment().equals(tailItem.getAttachment())) {
                        newItems.remove(0);
                    }
                }
            } else if ("4".equals(tabType) || "9".equals(tabType) || "1".equals(tabType)) {
                if (newItems.size() > 0 && items.size() > 0) {
                    CatalogItem temp = newItems.get(0);
                    if ("901".equals(temp.getArticleType())
                            || "905".equals(temp.getArticleType())
                            || "906".equals(temp.getArticleType())) {
                        newItems.remove(0);
                    }
                }
            }

            // A first page loaded through this method also gets the header placeholder at index 0.
            if (items.size() == 0) {
                CatalogItem header = new CatalogItem();
                header.setArticleType("header");
                items.add(header);
            }
            items.addAll(newItems);
        }
        refreshPlayingState();
        notifyDataSetChanged();
    }

    /**
     * Marks only the first item whose id the player reports as playing. Later matches and all
     * other flags are left as they are.
     */
    private void refreshPlayingState() {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            CatalogItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (isCurrentPlaying(item.getArticleId())) {
                item.setEnabled(true);
                break;
            }
        }
    }

    ItemActionListener itemActionListener;

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        playerCallback = callback;
    }

    /**
     * With a valid, non-empty id, exactly the voiced items with that id (ignoring case) become
     * playing, and all other voiced items stop. Otherwise every voiced item is marked as not
     * playing. Items without voice are never touched.
     */
    public void updatePlayingState(String id, boolean valid) {
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            CatalogItem item = items.get(i);
            if (item == null || !item.hasVoice()) {
                continue;
            }
            if (valid && !CommonUtils2.isNullOrEmpty(id)) {
                if (id.equalsIgnoreCase(item.getArticleId())) {
                    item.setEnabled(true);
                } else {
                    item.setEnabled(false);
                }
            } else {
                item.setEnabled(false);
            }
        }
        notifyDataSetChanged();
    }

    public void onItemTag(String tagUserId) {
    }

    /**
     * Marks the author of the row as followed ("1") and redraws the whole list. Positions at or beyond the list size
     * are ignored.
     */
    public void markItemRead(int position) {
        if (null != items && position < items.size()) {
            items.get(position).setIsMyFollow("1");
            notifyDataSetChanged();
        }
    }

    /**
     * Empty values are not forwarded.
     */
    void performItemAction(String value) {
        if (itemActionListener != null && !TextUtils.isEmpty(value)) {
            itemActionListener.onItemTag(value);
        }
    }

    /**
     * Empty content returns without touching the view, so it keeps whatever text it already had.
     */
    private void setTextWithIcon(TextView textView, String content, int iconId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // leading blanks are partly covered by the icon span
        content = OutlineHelper.concat("    ", content);
        SpannableString spannableString = new SpannableString(content);
        Drawable iconDrawable = ContextCompat.getDrawable(context, iconId);
        iconDrawable.setBounds(0, 0, DisplayUtils.dip2px(context, 28f), DisplayUtils.dip2px(context, 16.0f));
        // The icon replaces the first two of the four leading spaces, drawn at 28dp x 16dp on the
        // text baseline.
        spannableString.setSpan(new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void loadDrawableByName(Context context, String drawableName, View view) {
        // getIdentifier returns 0 for an unknown name, and a resource id of 0 clears the
        // background instead of failing.
        view.setBackgroundResource(context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
    }

    /**
     * No methods are declared; callers cast the instance to TabPlayerCallback.
     */
    interface PlayerCallback {

    }

    /**
     * Maps the 1-based position of a focus entry to its tracking point. Positions outside 1..5
     * give empty text.
     */
    String getDateTag(int position) {
        String tag = null;
        switch (position) {
            case 1:
                tag = "pit20200617151118740";
                break;
            case 2:
                tag = "pit20200617151142130";
                break;
            case 3:
                tag = "pit20200617151154829";
                break;
            case 4:
                tag = "pit20200617151207926";
                break;
            case 5:
                tag = "pit20200617151219932";
                break;
            default:
                tag = "";
        }
        return tag;
    }

    /**
     * Maps the 1-based position of a type filter to its tracking point. Positions outside 1..6
     * give empty text.
     */
    String getTrackPoint(int position) {
        String tag = null;
        switch (position) {
            case 1:
                tag = "pit20200617162444553";
                break;
            case 2:
                tag = "pit20200617162511713";
                break;
            case 3:
                tag = "pit20200617162526205";
                break;
            case 4:
                tag = "pit20200617162538722";
                break;
            case 5:
                tag = "pit20200617162551734";
                break;
            case 6:
                tag = "pit20200617162613469";
                break;
            default:
                tag = "";
        }
        return tag;
    }

    /**
     * Implemented by the tab: opens a tag's page and follows an author.
     */
    interface ItemActionListener {
        void onItemTag(String searchUrl);

        void queryTagItems(String tagStr, int position);
    }
}
