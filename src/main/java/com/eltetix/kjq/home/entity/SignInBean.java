/*
 * Holds the result of a sign-in: day counters, several boolean flags, a list of award entries and
 * a list of gain entries. It is a plain data holder with no logic; lists are stored as given and
 * may be null, and unset int and boolean fields stay 0 and false. Two small nested classes
 * describe the list items.
 */
package com.eltetix.kjq.home.entity;

import java.util.List;

/**
 * Describe:签到实体
 */
public class SignInBean {


   private List<AwardInfos>awardInfos;
   /**
    * continueDays and continuitySignInDay are separate fields; nothing here derives either one
    * from the other or from totalSignInDay.
    */
   private int continueDays;
   private int continuitySignInDay;
   private List<GainVoListBean>gainVoList;
   private boolean geeTest;
   private boolean hasNewDraw;
   private boolean hasNewProduct;
   /**
    * An instance that never had this set reports false.
    */
   private boolean hasSignIn;

   private int totalSignInDay;


    public List<AwardInfos> getAwardInfos() {
        return awardInfos;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public int getContinuitySignInDay() {
        return continuitySignInDay;
    }

    public List<GainVoListBean> getGainVoList() {
        return gainVoList;
    }

    public int getTotalSignInDay() {
        return totalSignInDay;
    }

    public boolean isGeeTest() {
        return geeTest;
    }

    public boolean isHasNewDraw() {
        return hasNewDraw;
    }

    public boolean isHasNewProduct() {
        return hasNewProduct;
    }

    public boolean isHasSignIn() {
        return hasSignIn;
    }

    public void setAwardInfos(List<AwardInfos> awardInfos) {
        this.awardInfos = awardInfos;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public void setContinuitySignInDay(int continuitySignInDay) {
        this.continuitySignInDay = continuitySignInDay;
    }

    public void setGainVoList(List<GainVoListBean> gainVoList) {
        this.gainVoList = gainVoList;
    }

    public void setGeeTest(boolean geeTest) {
        this.geeTest = geeTest;
    }

    public void setHasNewDraw(boolean hasNewDraw) {
        this.hasNewDraw = hasNewDraw;
    }

    public void setHasNewProduct(boolean hasNewProduct) {
        this.hasNewProduct = hasNewProduct;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public void setTotalSignInDay(int totalSignInDay) {
        this.totalSignInDay = totalSignInDay;
    }

    /**
     * Each gain is a pair of ints, a type code and a value, both 0 when unset; the meaning of each
     * type code is not defined in this class.
     */
    public static class GainVoListBean {
        private int gainTyp;
        private int gainValue;

        public int getGainTyp() {
            return gainTyp;
        }

        public int getGainValue() {
            return gainValue;
        }

        public void setGainTyp(int gainTyp) {
            this.gainTyp = gainTyp;
        }

        public void setGainValue(int gainValue) {
            this.gainValue = gainValue;
        }
    }
    /**
     * Exposes name and url as public fields with no accessors, so callers read and write them
     * directly.
     */
    public static class AwardInfos  {
        public String name;
        public String url;

    }
}
