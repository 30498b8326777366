/*
 * Holds a nested set of settings as a tree of Serializable beans: the top level stores link
 * strings, three int entry states and several info objects. Data moves only through plain getters
 * and setters with no checks, so any field may be null or 0 when it was never set. GameEnterInfo
 * points down to GameCenterInfo, which points to DownloadContent, while CloudGamePageConfig holds
 * PnsConfig objects. Every nested type is static, so it can be created and serialized without an
 * enclosing entity.
 */
package com.eltetix.basiclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime derives one from
 * each class's shape; adding, removing or retyping a field changes it and makes earlier serialized
 * copies fail to load.
 */
public class UserCenterEntity implements Serializable {

    private String creatorLink;
    private String logContactInfo;
    /**
     * These three int states default to 0 when not set; the class itself attaches no meaning to
     * any value.
     */
    private int gameEnterState;
    private int moneyEnterState;
    private int humanHelpEnterState;
    /**
     * gameEnterInfo and moneyEnterInfo share the GameEnterInfo type, so each carries the full set
     * of game2 and game3 fields even if only some are filled.
     */
    private GameEnterInfo gameEnterInfo;
    private GameEnterInfo moneyEnterInfo;
    /**
     * Has a getter but no setter, so it stays null unless the field is written without going
     * through this class's methods.
     */
    private String headSettingPage;
    private HumanHelp humanHelpInfo;
    /**
     * bookEnterInfo and kuroCommodityInfo each bundle an int state with URL text, like the
     * top-level state fields but grouped per entry.
     */
    private KuroBookEnterInfo bookEnterInfo;
    private KuroCommodityInfo kuroCommodityInfo;
    /**
     * Exposed through a getter and setter while its inner configs use public fields, so both
     * access styles occur in one tree.
     */
    private CloudGamePageConfig cloudGamePageConfig;

    public String getHeadSettingPage() {
        return headSettingPage;
    }

    public String getCreatorLink() {
        return creatorLink;
    }

    public void setCreatorLink(String creatorLink) {
        this.creatorLink = creatorLink;
    }

    public int getGameEnterState() {
        return gameEnterState;
    }

    public void setGameEnterState(int gameEnterState) {
        this.gameEnterState = gameEnterState;
    }

    public int getMoneyEnterState() {
        return moneyEnterState;
    }

    public void setMoneyEnterState(int moneyEnterState) {
        this.moneyEnterState = moneyEnterState;
    }

    public int getHumanHelpEnterState() {
        return humanHelpEnterState;
    }

    public void setHumanHelpEnterState(int humanHelpEnterState) {
        this.humanHelpEnterState = humanHelpEnterState;
    }

    /**
     * Like the other getters here, returns the stored reference, so changes made through a
     * returned nested object or list show up in this entity.
     */
    public GameEnterInfo getGameEnterInfo() {
        return gameEnterInfo;
    }

    public void setGameEnterInfo(GameEnterInfo gameEnterInfo) {
        this.gameEnterInfo = gameEnterInfo;
    }

    public GameEnterInfo getMoneyEnterInfo() {
        return moneyEnterInfo;
    }

    public void setMoneyEnterInfo(GameEnterInfo moneyEnterInfo) {
        this.moneyEnterInfo = moneyEnterInfo;
    }

    public HumanHelp getHumanHelpInfo() {
        return humanHelpInfo;
    }

    public void setHumanHelpInfo(HumanHelp humanHelpInfo) {
        this.humanHelpInfo = humanHelpInfo;
    }

    public KuroBookEnterInfo getBookEnterInfo() {
        return bookEnterInfo;
    }

    public void setBookEnterInfo(KuroBookEnterInfo bookEnterInfo) {
        this.bookEnterInfo = bookEnterInfo;
    }

    public String getLogContactInfo() {
        return logContactInfo;
    }

    public void setLogContactInfo(String logContactInfo) {
        this.logContactInfo = logContactInfo;
    }

    public KuroCommodityInfo getKuroCommodityInfo() {
        return kuroCommodityInfo;
    }

    /**
     * Declared between the getter and setter of its field; placement has no effect on behaviour.
     * state defaults to 0 and both link strings to null.
     */
    public static class KuroCommodityInfo implements Serializable {
        private String h5;
        private String schemeUrl;
        private int state;

        public String getH5() {
            return h5;
        }

        public String getSchemeUrl() {
            return schemeUrl;
        }

        public int getState() {
            return state;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public void setSchemeUrl(String schemeUrl) {
            this.schemeUrl = schemeUrl;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    public void setKuroCommodityInfo(KuroCommodityInfo kuroCommodityInfo) {
        this.kuroCommodityInfo = kuroCommodityInfo;
    }

    public CloudGamePageConfig getCloudGamePageConfig() {
        return cloudGamePageConfig;
    }

    public void setCloudGamePageConfig(CloudGamePageConfig cloudGamePageConfig) {
        this.cloudGamePageConfig = cloudGamePageConfig;
    }

    /**
     * Pairs one int state with one URL; nothing checks that the URL is present when the state is
     * set.
     */
    public static class KuroBookEnterInfo implements Serializable {
        private int bookEnterState;
        private String bookEnterUrl;

        public int getBookEnterState() {
            return bookEnterState;
        }

        public String getBookEnterUrl() {
            return bookEnterUrl;
        }

        public void setBookEnterState(int bookEnterState) {
            this.bookEnterState = bookEnterState;
        }

        public void setBookEnterUrl(String bookEnterUrl) {
            this.bookEnterUrl = bookEnterUrl;
        }
    }

    /**
     * Two separate URL slots for game2 and game3; both stay null until set.
     */
    public static class HumanHelp implements Serializable {
        private String game2HelpUrl;
        private String game3HelpUrl;

        public String getGame2HelpUrl() {
            return game2HelpUrl;
        }

        public String getGame3HelpUrl() {
            return game3HelpUrl;
        }

        public void setGame2HelpUrl(String game2HelpUrl) {
            this.game2HelpUrl = game2HelpUrl;
        }

        public void setGame3HelpUrl(String game3HelpUrl) {
            this.game3HelpUrl = game3HelpUrl;
        }
    }

    /**
     * Keeps parallel game2 and game3 groups, each with a state, a GameCenterInfo, a money URL and
     * a KVBean list, next to shared state, channel and linkSwitch fields; the groups are
     * independent, so filling one says nothing about the other.
     */
    public static class GameEnterInfo implements Serializable {
        private int state;
        private int channelId;
        private String channelName;
        private int game2State;
        private GameCenterInfo game3CenterInfo;
        private GameCenterInfo game2CenterInfo;
        private String game2MoneyUrl;
        private int game3State;
        private String game3MoneyUrl;
        /**
         * Defaults to false when not set.
         */
        private boolean linkSwitch;
        /**
         * Java serialization of these lists also needs each element object at runtime to be
         * serializable; a null list is written as null.
         */
        private List<KVBean> game3MoneyParams;
        private List<KVBean> game2MoneyParams;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getGame2State() {
            return game2State;
        }

        public void setGame2State(int game2State) {
            this.game2State = game2State;
        }

        public GameCenterInfo getGame3CenterInfo() {
            return game3CenterInfo;
        }

        public void setGame3CenterInfo(GameCenterInfo game3CenterInfo) {
            this.game3CenterInfo = game3CenterInfo;
        }

        public GameCenterInfo getGame2CenterInfo() {
            return game2CenterInfo;
        }

        public void setGame2CenterInfo(GameCenterInfo game2CenterInfo) {
            this.game2CenterInfo = game2CenterInfo;
        }

        public String getGame2MoneyUrl() {
            return game2MoneyUrl;
        }

        public void setGame2MoneyUrl(String game2MoneyUrl) {
            this.game2MoneyUrl = game2MoneyUrl;
        }

        public int getGame3State() {
            return game3State;
        }

        public void setGame3State(int game3State) {
            this.game3State = game3State;
        }

        public String getGame3MoneyUrl() {
            return game3MoneyUrl;
        }

        public void setGame3MoneyUrl(String game3MoneyUrl) {
            this.game3MoneyUrl = game3MoneyUrl;
        }

        public boolean isLinkSwitch() {
            return linkSwitch;
        }

        public void setLinkSwitch(boolean linkSwitch) {
            this.linkSwitch = linkSwitch;
        }

        public List<KVBean> getGame3MoneyParams() {
            return game3MoneyParams;
        }

        public void setGame3MoneyParams(List<KVBean> game3MoneyParams) {
            this.game3MoneyParams = game3MoneyParams;
        }

        public List<KVBean> getGame2MoneyParams() {
            return game2MoneyParams;
        }

        public void setGame2MoneyParams(List<KVBean> game2MoneyParams) {
            this.game2MoneyParams = game2MoneyParams;
        }

    }

    /**
     * Describes one target with display text, an icon, link data and two download descriptions;
     * linkType is an int while cloudState is kept as a String.
     */
    public static class GameCenterInfo implements Serializable {
        private String name;
        private String msg;
        private String iconUrl;
        private String resourceUrl;
        private int linkType;
        private String cloudState;
        private String linkContent;
        private DownloadContent downloadContent;
        /**
         * Same DownloadContent type as downloadContent; the two are separate objects and either
         * can be null on its own.
         */
        private DownloadContent downloadCloudContent;
        private String gameName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getCloudState() {
            return cloudState;
        }

        public void setCloudState(String cloudState) {
            this.cloudState = cloudState;
        }

        public String getLinkContent() {
            return linkContent;
        }

        public void setLinkContent(String linkContent) {
            this.linkContent = linkContent;
        }

        public DownloadContent getDownloadContent() {
            return downloadContent;
        }

        public void setDownloadContent(DownloadContent downloadContent) {
            this.downloadContent = downloadContent;
        }

        public DownloadContent getDownloadCloudContent() {
            return downloadCloudContent;
        }

        public void setDownloadCloudContent(DownloadContent downloadCloudContent) {
            this.downloadCloudContent = downloadCloudContent;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

    }

    /**
     * urls and urlScheme are independent lists; nothing keeps their sizes equal or their order
     * related, and version is stored as text without parsing.
     */
    public static class DownloadContent implements Serializable {
        private List<String> urls;
        private String version;
        private List<String> urlScheme;

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<String> getUrlScheme() {
            return this.urlScheme;
        }

        public void setUrlScheme(List<String> urlScheme) {
            this.urlScheme = urlScheme;
        }

    }

    /**
     * Four PnsConfig slots held as public fields with no accessors, so callers read and write them
     * directly and must handle a null slot.
     */
    public static class CloudGamePageConfig implements Serializable {
        /**
         * The mc and pns pairs each have a cloud and a non-cloud variant; all four are set
         * independently.
         */
        public PnsConfig mcCloudConfig;
        public PnsConfig mcConfig;
        public PnsConfig pnsCloudConfig;
        public PnsConfig pnsConfig;

        /**
         * PnsConfig implements Serializable, like CloudGamePageConfig.
         */
        public static class PnsConfig implements Serializable {

            /**
             * bannerList is a list while every other field is a single string; all start null.
             */
            public List<String> bannerList;

            public String buttonImg;
            public String content;
            public String icon;
            public String lineImg;
            public String subTitle;
            public String title;
            public String topImg;
        }

    }
}
