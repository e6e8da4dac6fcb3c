package com.example.ble;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.recharge.ObuInterface;

import app.obu.model.CardInformation2;
import etc.obu.data.ServiceStatus;

/**
 * Demo screen that connects to or disconnects from a device through ObuInterface and reads the
 * card balance.
 */
public class MainActivity extends Activity {

	private ObuInterface obuInterface = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private Button connectButton;
    private Button getVersionButton;
    private Button readElectronicButton;
    private Button readCardButton;
    private TextView statusText;
    
    @Override
	public void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		// Request code 2 must match the startActivityForResult calls in the connect handler and in
		// onResume.
		switch(requestCode)
		{
            case 2:
                if(resultCode==RESULT_OK){   
                    Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();
                }else{
                    // Refusing to turn Bluetooth on closes the activity.
                    Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
		}
	}
	
	@Override
	public void onBackPressed() {  
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.popup_title)
		.setMessage(R.string.popup_message)
		.setPositiveButton(R.string.popup_yes, 
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MainActivity.this.finish();
                    }
                })
				.setNegativeButton(R.string.popup_no,null)
				.show();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
		
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Without an adapter the activity closes before any view or ObuInterface is set up, so
        // those fields stay null.
        if (bluetoothAdapter == null) {

            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();

            finish();
            return;
        }

        connectButton = (Button)findViewById(R.id.btn_connect);
        getVersionButton = (Button)findViewById(R.id.btn_getVer);
        readElectronicButton = (Button)findViewById(R.id.btn_readEle);
        readCardButton = (Button)findViewById(R.id.btn_readCard);
        statusText = (TextView)findViewById(R.id.textView1);
        
        obuInterface = new ObuInterface(this);
        obuInterface.initialize();
        
        connectButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // While Bluetooth is off, the tap only asks to enable it; the user must tap again
                // to connect.
                if (!bluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 2);
                } else {
                    // Any label other than exactly "Connect" is taken as a request to disconnect.
                    if (connectButton.getText().equals("Connect")){
                        obuInterface.connectDevice(); 
                    } else {
                        if (obuInterface != null) {
                            obuInterface.disconnectDevice();
                        }
                    }
                }
            }
        });
        readCardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CardInformation2 cardInfo = new CardInformation2();
                String readCardStatus;
				ServiceStatus serviceStatus = obuInterface.getCardInformation(cardInfo);
                // A nonzero status is shown in hex, e.g. 26 becomes 0x1a.
                if (serviceStatus.getCode() != 0) {
                    readCardStatus = String.format("读卡返回状态码为：0x%x", serviceStatus.getCode());
                } else {
                    String strFormat = "读卡成功，卡片余额为：";
                    double cardBalanceD = cardInfo.getBalance();
                    // The balance is divided by 100 for display, e.g. 1234 becomes 12.34.
                    cardBalanceD=cardBalanceD/100;
                    strFormat += String.valueOf(cardBalanceD);
                    readCardStatus = strFormat;      
                }
                statusText.setText(readCardStatus);   
            }
        });
        getVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        readElectronicButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for lack of an adapter.
        if (obuInterface != null) {
            obuInterface.releaseLocalContext();
        }
    }

	@Override
    public void onResume() {
		super.onResume();
		// Asks again on every resume while Bluetooth stays off; the answer arrives in
		// onActivityResult.
		if (!bluetoothAdapter.isEnabled()) {
            Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(bluetoothIntent, 2);
        }
	}
}
