package com.mivaro.mobile.yunxin.groupchat.constant;

/**
 * 群聊埋点相关名称
 */
public class YXGroupChatHidePointConstants {

    /**
     * Field names for one tracking record, joined by "$@$". Each *Values constant below gives
     * values in the same order, so its first three items fill pageid, modid and eleid.
     */
    public static final String Names = "pageid$@$modid$@$eleid";
    /**
     * The longer name lists all begin with pageid, modid and eleid. Any values after those three
     * must be appended in the order listed here, with "$@$" between items.
     */
    public static final String NamesGroupCoupon = "pageid$@$modid$@$eleid$@$shopid$@$groupid$@$activitycode";
    public static final String NamesSoft = "pageid$@$modid$@$eleid$@$groupid$@$shopid$@$passageid$@$passagename";
    public static final String NamesMaterial = "pageid$@$modid$@$eleid$@$sopcontentid$@$shopid$@$groupid$@$targeturl";
    public static final String NamesRed = "pageid$@$modid$@$eleid$@$shopid$@$groupid$@$activityid$@$roundid";
    /**
     * NamesInterest has eletp in fourth place, before prdid. Values meant for this list must fill
     * that slot before the product id.
     */
    public static final String NamesInterest = "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$groupid$@$targeturl";
    public static final String InterestGroupNames = "pageid$@$modid$@$eleid$@$groupid$@$catalogid";
    public static final String NamesInterestCommonCard = "pageid$@$modid$@$eleid$@$catalogid$@$groupid$@$targeturl";
    public static final String NamesInterestProducts = "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$catalogid$@$groupid$@$targeturl";
    public static final String NamesInterestGroupCoupon = "pageid$@$modid$@$eleid$@$catalogid$@$groupid$@$activitycode";
    public static final String NamesGroupNoShop = "pageid$@$modid$@$eleid$@$groupid$@$targeturl";
    public static final String NamesExposure = "pageid$@$modid$@$eleid$@$catalogid$@$groupid";
    /**
     * Each value string is pageid$@$modid$@$eleid. The eleid is joined on with +, so entries of
     * one module share the same prefix and differ only in that last part.
     */
    public static final String newMaterialTextValues = "14311$@$1431102$@$" + "143110217";
    public static final String contentTextValues = "14311$@$1431102$@$" + "143110218";
    public static final String groupCouponTextValues = "14311$@$1431102$@$" + "10";
    public static final String materialTextValues = "14311$@$1431102$@$" + "143110217";
    public static final String interestUnTransferGroupGoodsValues = "14311$@$1431102$@$" + "143110216";

    /**
     * Entries that share a pageid and modid differ only in eleid. Add new elements next to others
     * of the same module.
     */
    public static final String groupIconModifyValues = "14317$@$1431701$@$" + "143170101";
    public static final String groupNameModifyValues = "14317$@$1431701$@$" + "143170102";
    public static final String groupWelcomeValues = "14317$@$1431701$@$" + "143170104";

    public static final String groupMemberInfoValues = "14313$@$1431301$@$" + "143130101";
    public static final String groupMemberMuteValues = "14313$@$1431301$@$" + "143130102";
    public static final String groupNotMuteValues = "14313$@$1431301$@$" + "143130103";
    public static final String groupGetOutValues = "14313$@$1431301$@$" + "143130104";
    public static final String groupRedPacketCardValues = "14311$@$1431102$@$" + "143110219";

    public static final String groupMoreValues = "14311$@$1431103$@$" + "143110302";
    public static final String groupVoiceValues = "14311$@$1431103$@$" + "143110303";
    public static final String groupEmojiValues = "14311$@$1431103$@$" + "143110301";
    public static final String groupImageValues = "14311$@$1431104$@$" + "143110401";
    public static final String groupPhotoValues = "14311$@$1431104$@$" + "143110402";
    public static final String groupsendCouponValues = "14311$@$1431104$@$" + "143110403";
    public static final String groupVideoValues = "14311$@$1431104$@$" + "143110404";
    public static final String groupSendRedPacketValues = "14311$@$1431104$@$" + "143110405";


    public static final String groupGroupMemberValues = "14312$@$1431201$@$" + "143120102";
    public static final String groupQRValues = "14312$@$1431201$@$" + "143120103";
    public static final String groupNoticeDetailValues = "14312$@$1431201$@$" + "143120104";
    public static final String groupModifyGroupInfoValues = "14312$@$1431201$@$" + "143120101";
    public static final String groupGroupNickValues = "14312$@$1431201$@$" + "143120105";
    public static final String groupNotDisturbValues = "14312$@$1431201$@$" + "143120106";
    public static final String groupClearValues = "14312$@$1431201$@$" + "143120107";
    public static final String groupMuteValues = "14312$@$1431201$@$" + "143120108";
    public static final String groupOutGroupValues = "14312$@$1431201$@$" + "143120109";

    public static final String groupCouponValues = "14311$@$1431102$@$" + "143110208";
    public static final String groupForceDeleteValues = "14311$@$1431102$@$" + "143110204";
    public static final String groupGoodsValues = "14311$@$1431102$@$" + "143110209";
    public static final String groupNoticeValues = "14311$@$1431102$@$" + "143110207";
    public static final String groupDownValues = "14311$@$1431102$@$" + "143110206";
    public static final String groupUnReadValues = "14311$@$1431102$@$" + "143110205";
    public static final String groupCancelValues = "14311$@$1431102$@$" + "143110203";
    public static final String groupChatDeleteValues = "14311$@$1431102$@$" + "143110202";
    public static final String groupChatCopyValues = "14311$@$1431102$@$" + "143110201";
    public static final String groupSoftTextValues = "14311$@$1431102$@$" + "143110210";
    public static final String groupRedPacketRain = "14311$@$1431102$@$" + "143110211";
    /**
     * The trailing "$@$prd" is a fourth item. With NamesInterest or NamesInterestProducts it lands
     * in the eletp slot, and prdid and later values must follow it.
     */
    public static final String interestGroupGoodsValues = "14311$@$1431102$@$" + "143110216" + "$@$prd";
    public static final String interestGroupGoodsCardValues = "14311$@$1431102$@$" + "143110215" + "$@$prd";
    public static final String groupSendMessageValues = "14314$@$1431401$@$" + "143140101";
    public static final String groupJoinValues = "14318$@$1431801$@$" + "143180101";
    public static final String groupSendCardValues = "14316$@$1431601$@$" + "143160101";
    public static final String groupChatManagerEntryValues = "14311$@$1431101$@$" + "143110101";
    public static final String groupCouponCardValues = "14315$@$1431501$@$" + "143150101";

}
