package com.mivaro.mobile.epa.ui.paybarcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.paybarcode.view.ProgressBarView;
import com.mivaro.mobile.epa.paymentcode.BarcodeEncoder;

/**
 * Shows a payment barcode with a progress bar that counts to 600 ticks, then starts over.
 */
public class PayBarCodeActivity
  extends BaseActivity
{
  private TextView barCodeTitle;
  private ImageView barCodeImage;
  private TextView barCodeText;
  private TextView barCodeText1;
  private TextView barCodeText2;
  private ProgressBarView progressBar;
  private Button refreshButton;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_barcode);
    
    this.barCodeValue = "2 8 1 0  -  2 5 6 9  -  4 8 1 3  -  1 2 3 8 2 5";
    this.barCodeTitle = ((TextView)findViewById(R.id.bar_code_title));
    this.barCodeImage = ((ImageView)findViewById(R.id.bar_code_img));
    this.barCodeText = ((TextView)findViewById(R.id.bar_code_txt));
    this.barCodeText1 = ((TextView)findViewById(R.id.bar_code_txt1));
    this.barCodeText2 = ((TextView)findViewById(R.id.bar_code_txt2));
    this.progressBar = ((ProgressBarView)findViewById(R.id.bar_code_progressbar));
    this.refreshButton = ((Button)findViewById(R.id.bc_refresh_btn));
    this.refreshButton.setOnClickListener(new RefreshClickListener(this));
    this.barCodeImage.setOnClickListener(new OrientationClickListener(this));
    

    // Starts the tick loop: ticker sends a message, handleMessage updates the bar and posts the
    // ticker again.
    showBarCode(this.barCodeValue, true);
    this.progressHandler.post(this.progressTicker);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    // A null token removes every pending ticker and message, ending the loop.
    this.progressHandler.removeCallbacksAndMessages(null);
  }
  

  String barCodeValue;
  int progressLimit = 600;
  int progressCount = 0;
  

  /**
   * Separators are stripped only for encoding; e.g. the shown value encodes as 281025694813123825
   * while the text keeps its spaces and dashes.
   */
  final void showBarCode(String codeval, boolean portrait)
  {
    try
    {
      String input = codeval.replace("-", "").replace(" ", "").trim();
      if (!input.equals(""))
      {

        Bitmap bitmapSrc = null;
        if (portrait)
        {
          // Portrait uses a 500 x 150 bitmap and shows title, texts, progress bar and refresh
          // button (0 is VISIBLE).
          bitmapSrc = BarcodeEncoder.encodeBarcode(input, 500, 150);
          
          this.barCodeTitle.setVisibility(View.VISIBLE);
          this.barCodeText1.setVisibility(View.VISIBLE);
          this.barCodeText2.setVisibility(View.VISIBLE);
          this.progressBar.setVisibility(View.VISIBLE);
          this.refreshButton.setVisibility(View.VISIBLE);
          
          this.barCodeText.setTextSize(16.0F);
          this.barCodeImage.setPadding(0, 10, 0, 0);
        }
        else
        {
          // Landscape uses a larger 750 x 300 bitmap and hides everything else.
          bitmapSrc = BarcodeEncoder.encodeBarcode(input, 750, 300);
          
          this.barCodeTitle.setVisibility(View.GONE);
          this.barCodeText1.setVisibility(View.GONE);
          this.barCodeText2.setVisibility(View.GONE);
          this.progressBar.setVisibility(View.GONE);
          this.refreshButton.setVisibility(View.GONE);
          
          this.barCodeText.setTextSize(23.0F);
          this.barCodeImage.setPadding(20, 60, 20, 10);
        }
        this.barCodeImage.setImageBitmap(bitmapSrc);
        this.barCodeText.setText(codeval);
      }
      else
      {
        // Reached when the value holds only separators and spaces.
        ToastUtil.showMessage("no empty");
      }
    }
    catch (Exception e) {}
  }
  

  Handler progressHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      PayBarCodeActivity.this.progressBar.setProgress(PayBarCodeActivity.this.progressCount);
      

      PayBarCodeActivity.this.progressHandler.post(PayBarCodeActivity.this.progressTicker);
      // At the limit both counters reset and exactly one ticker stays queued, so the bar restarts
      // from 0.
      if (PayBarCodeActivity.this.progressCount == PayBarCodeActivity.this.progressLimit)
      {
        PayBarCodeActivity.this.progressCount = 0;
        PayBarCodeActivity.this.progressLimit = 600;
        PayBarCodeActivity.this.progressHandler.removeCallbacks(PayBarCodeActivity.this.progressTicker);
        PayBarCodeActivity.this.progressHandler.post(PayBarCodeActivity.this.progressTicker);
      }
    }
  };
  
  Runnable progressTicker = new Runnable()
  {
    int counter = 0;
    
    public void run()
    {
      // Each tick is delayed 100 ms, so a 600-tick cycle takes about 60 s.
      this.counter += 1;
      PayBarCodeActivity.this.progressCount += 1;
      Message msg = PayBarCodeActivity.this.progressHandler.obtainMessage();
      msg.arg1 = this.counter;
      // Past the limit no message is sent and the loop stops until reset.
      if (PayBarCodeActivity.this.progressCount <= PayBarCodeActivity.this.progressLimit) {
        PayBarCodeActivity.this.progressHandler.sendMessageDelayed(msg, 100L);
      }
    }
  };
}
