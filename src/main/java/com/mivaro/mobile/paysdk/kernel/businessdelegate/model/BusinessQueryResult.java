package com.mivaro.mobile.paysdk.kernel.businessdelegate.model;

/**
 * Plain bean: the implicit no-arg constructor and the setters let a fastjson parse fill it by
 * property name.
 */
public class BusinessQueryResult {
   /**
    * Amounts are whole numbers held as long.
    */
   private long payAmount;
   private long poundageAmount;
   private String status;
   private String statusTips;

   public long getPayAmount() {
      return this.payAmount;
   }

   public long getPoundageAmount() {
      return this.poundageAmount;
   }

   public String getStatus() {
      return this.status;
   }

   public String getStatusTips() {
      return this.statusTips;
   }

   public void setPayAmount(long payAmount) {
      this.payAmount = payAmount;
   }

   public void setPoundageAmount(long poundageAmount) {
      this.poundageAmount = poundageAmount;
   }

   public void setStatus(String status) {
      this.status = status;
   }

   public void setStatusTips(String statusTips) {
      this.statusTips = statusTips;
   }
}
