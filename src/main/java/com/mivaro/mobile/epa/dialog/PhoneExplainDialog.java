package com.mivaro.mobile.epa.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.mobile.epa.R;

/**
 * Explanation dialog with a single button that closes it.
 */
public class PhoneExplainDialog extends DialogFragment{

	private static PhoneExplainDialog instance;
	private static Button rightButton;


    /**
     * Acts only on the dialog made by the last call to the static show.
     */
    public static void dismissDialog(){
    	if(instance!=null){
    		instance.dismissAllowingStateLoss();
    	}   	    	
    }
    
    /**
     * Removes any fragment already under the same tag, then adds a new one. An
     * IllegalStateException during removal is ignored.
     */
    public static PhoneExplainDialog show(FragmentManager fm){
    	
    	PhoneExplainDialog b = (PhoneExplainDialog)fm.findFragmentByTag("");
    	try{
    		fm.executePendingTransactions();
    		FragmentTransaction removeTransaction = null;
    		if(b != null){
    			removeTransaction = fm.beginTransaction();
    		}
    		if(null != removeTransaction){
    			removeTransaction.remove(b).commitAllowingStateLoss() ;
    		}
    		
    	}catch(IllegalStateException e){
    		String msg = "Double remove of error dialog fragment: " +b;
    	}
       
    	instance = new PhoneExplainDialog();
    	instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
    	instance.show(fm, "") ;
      return instance;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	View contextView =  inflater.inflate(R.layout.dialog_bankcard_phone_explain, container, false);
    	
    	// This static reference is overwritten each time a view is created.
    	rightButton=(Button) contextView.findViewById(R.id.dialog_rightbtn);
    	
    	rightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneExplainDialog.dismissDialog();
			}
		});
    	
        return contextView;   
    }

    @Override
    public void show(FragmentManager fm, String tag) {

    	// Commits allowing state loss, so showing after onSaveInstanceState does not throw.
    	FragmentTransaction ft = fm.beginTransaction();
    	ft.add(this, tag);
    	ft.commitAllowingStateLoss();
    }
}
