package com.obrinor.jsykt.tsm.entity.huawei;

/**
 * Reply carrying CPLC data. resultCd and resultCode are distinct fields, both kept as strings, and
 * data stays null until setData is called.
 */
public class CplcData {

   private String resultCd;
   private String resultMsg;
   private String resultCode;

   public DataBean getData() {
      return data;
   }

   public String getResultCd() {
      return resultCd;
   }

   public String getResultCode() {
      return resultCode;
   }

   public String getResultMsg() {
      return resultMsg;
   }

   public void setData(DataBean data) {
      this.data = data;
   }

   public void setResultCd(String resultCd) {
      this.resultCd = resultCd;
   }

   public void setResultCode(String resultCode) {
      this.resultCode = resultCode;
   }

   public void setResultMsg(String resultMsg) {
      this.resultMsg = resultMsg;
   }

   private DataBean data;

   /**
    * The payload, holding seid, cplc and walletVersionCode as the strings received.
    */
   public static class DataBean {
      private String seid;
      private String cplc;
      private String walletVersionCode;

      public String getCplc() {
         return cplc;
      }

      public String getSeid() {
         return seid;
      }

      public String getWalletVersionCode() {
         return walletVersionCode;
      }

      public void setCplc(String cplc) {
         this.cplc = cplc;
      }

      public void setSeid(String seid) {
         this.seid = seid;
      }

      public void setWalletVersionCode(String walletVersionCode) {
         this.walletVersionCode = walletVersionCode;
      }
   }
}
