package com.android.cert;

import com.android.recharge.DES;
import com.android.recharge.HMAC;
import com.android.recharge.RSASignature;
import com.android.recharge.RSAUtils;
import com.android.recharge.SHA1;
import util.ByteUtil2;
import com.lannovio.bluetooth.manage.BleCardApi;
import com.lannovio.bluetooth.manage.BluetoothAuthenticator;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import text.CommonUtils2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 证书模拟
 */
public class GdCert {

	static RSAPublicKey rootPubKey;
	static RSAPrivateKey rootPriKey;
	static X509Certificate rootCert;
	
	static RSAPublicKey channelPubKey;
	static RSAPrivateKey channelPriKey;
	static X509Certificate channelCert;
	
	static RSAPublicKey devPubKey;
	static X509Certificate devCert;
	static public StringBuffer readSB=new StringBuffer();
	public static void appendSB(String str){
		readSB.append(str+"\r\n");
		ByteUtil2.log(str);
	}
	
	//存放证书的文件夹
	static String bleFilePath=EpaKitsApplication.getInstance().getFilesDir()+"/";
	
	/**
	 * 发卡中调用
	 */
	public static int IssuedReader(String devName){
		String str[]=new String[6];
		
		//生成本地根证书和根公私钥
		rootCert=GenRootCert();
		if(rootCert==null)
			return -1;
		
		//生成本地渠道证书和渠道公私钥
		channelCert=GenChannelCert();
		if(channelCert==null)
			return -1;
		
		//SW,终端验证渠道证书
		int sw=0;
		//进GDC目录
		str[0]="";
		str[1]="";
		sw = BleCardApi.sendCommand(2, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(2, str);
		if(sw!=0x9000){
			return sw;
		}
		
		//获取随机数
		str[0]=CommonUtils2.joinStrings("", DES.TripleDes((byte)0x00, (byte)0x00, str[1].substring(0, 16), "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"));
		
		///SW外部认证1
		sw = BleCardApi.sendCommand(1, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(1, str);
		if(sw!=0x9000){
			return sw;
		}
		
		//安全状态
		for(int i=0;i<3;i++)
		{
			str[0]="";
			str[1]="";
			str[2]=CommonUtils2.joinStrings("", "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
			str[3]="";
			sw = BleCardApi.sendCommand(4, str);
			if(sw!=0)	continue;
			sw = BleCardApi.readResponse(4, str);
			if(sw!=0x9000){
				continue;
			}
			break;
		}
		if(sw!=0x9000){
			return sw;
		}
		
		//SW读4字节 --授权序列号，当前日期
		str[0]=new BaseCertData().build15File();
		str[0]+="";
	
			
		///SW外部认证2
		sw = BleCardApi.sendCommand(1, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(1, str);
		if(sw!=0x9000){
			return sw;
		}
		
		//SW读6字节 --授权时间，授权截至日期
		str[0]="";
		str[1]="";
		str[2]="";
		str[3]=CommonUtils2.joinStrings("", "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
		str[4]=CommonUtils2.joinStrings("", "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
		str[5]="";
		sw = BleCardApi.sendCommand(6, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(6, str);
		if(sw!=0x9000){
			return sw;
		}	
		

		//SW置空金额和置空累计金额
		str[0]="";
		str[1]="";
		str[2]="";
		str[3]="";
		str[4]="";
		str[5]="";
		sw = BleCardApi.sendCommand(6, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(6, str);
		if(sw!=0x9000){
			return sw;
		}
	
		//SW清密码错误计数器	
		str[0]="";
		str[1]="";
		str[2]="";
		str[3]="";
		str[4]="";
		sw = BleCardApi.sendCommand(5, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(5, str);
		if(sw!=0x9000){
			return sw;
		}
		
		
		//生成设备证书和公私钥
		devCert=GenDeviceCert(devName);
		if(devCert==null)
			return -1;
		
		//SW和明文写终端证书写入15文件
		//加密
		byte[] rnd=new byte[0x7d];
		ByteUtil2.fillRandom(rnd, 0x7d);
		str[0]=CommonUtils2.appendHex(rootPubKey.getModulus().toByteArray(), 1, 128,  new StringBuilder(""));
		str[1]=""+ByteUtil2.bytesToHex(rnd, 0, 0x7d)+"";
		sw = BleCardApi.sendCommand(2, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(2, str);
		if(sw!=0x9000){
			return sw;
		}
		//明文
		if(!writeCer(26, rootCert))
			return -1;
		
		
		str[0]=CommonUtils2.appendHex(channelPubKey.getModulus().toByteArray(), 1, 128, new StringBuilder(""));
		str[1]=""+ByteUtil2.bytesToHex(rnd, 0, 0x7d)+"";
		
		sw = BleCardApi.sendCommand(2, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(2, str);
		if(sw!=0x9000){
			return sw;
		}

		if(!writeCer(28, channelCert))
			return -1;
		
		if(!writeCer(27, devCert))
			return -1;
		
		return 0;
	}

	/**
	 * 生成终端证书
	 * @return
	 */
	public static X509Certificate GenDeviceCert(String serial){
		if(rootPriKey==null)
			return null;

		String dev=new String();
		String[] sout=new String[1];
		sout[0]="";
		sout[0]=dev;		
		if(BleCardApi.sendCommand(1, sout)!=0)
			return null;
		if(BleCardApi.readResponse(1,sout )!=0x9000){
			return null;
		}
		dev=sout[0];
		devPubKey=getPubKey(dev.substring(4, 4+256));
		
		X509Certificate cert=new BaseCert().generateCert(serial, devPubKey, rootPriKey);
		writeCer(serial+"", cert);
		return cert;
	}
	
	/**
	 * 生成渠道证书
	 * @return
	 */
	public static X509Certificate GenChannelCert(){
		if(rootPriKey==null)
			return null;
		HashMap<String, Object> map=null;
		try {
			map=RSAUtils.getKeys();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		channelPubKey=(RSAPublicKey)map.get("public");
		channelPriKey=(RSAPrivateKey)map.get("private");
		
		saveKeys(false);
		
		X509Certificate cert=new BaseCert().generateCert("DemoOrg", channelPubKey, rootPriKey);
		writeCer("channel.cer", cert);
		return cert;
	}
	
	
	/**
	 * 生成根证书
	 * @return
	 */
	public static X509Certificate GenRootCert(){
		HashMap<String, Object> map=null;
		
		try {
			map=RSAUtils.getKeys();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		rootPubKey=(RSAPublicKey)map.get("public");
		rootPriKey=(RSAPrivateKey)map.get("private");
		
		saveKeys(true);
		
		X509Certificate cert=new BaseCert().generateCert("DemoOrg", rootPubKey, rootPriKey);
		writeCer("", cert);
		return cert;
	}
	
	/**
	 * 读取CA证书
	 * @return
	 */
	private static X509Certificate getRootCer(){
		X509Certificate cer=readCer("", null);
		return cer;
		
	}
	
	/**
	 * 获取渠道证书
	 * @return
	 */
	private static X509Certificate getChannelCer(){
		X509Certificate cer=readCer("channel.cer", rootPubKey);
		return cer;
	}
	
	
	private static X509Certificate getDeviceCer(String serial){
		X509Certificate cer=readCer(serial+"", rootPubKey);
		return cer;
	}

	/**
	 * 保存密钥
	 * @return
	 */
	public static boolean saveKeys(boolean isRoot){
		FileOutputStream fos;
		FileOutputStream fos2;
		String pubKey="";
		String priKey="";
		if(isRoot){
			pubKey=bleFilePath+"";
			priKey=bleFilePath+"";
		}
		else {
			pubKey=bleFilePath+"channelPubKey.dat";
			priKey=bleFilePath+"channelPriKey.dat";
		}
		try {
			fos = new FileOutputStream(pubKey);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			if(isRoot)
				oos.writeObject(rootPubKey);
			else
				oos.writeObject(channelPubKey);
			oos.close();
				
			fos2 = new FileOutputStream(priKey);  
	        ObjectOutputStream oos2 = new ObjectOutputStream(fos2);  
	        if(isRoot)
	        	oos2.writeObject(rootPriKey);
	        else
	        	oos2.writeObject(channelPriKey);
	        oos2.flush();  
	        oos2.close();  
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 读取密钥
	 * @return
	 */
	public static boolean readKeys(boolean isRoot){
		ObjectInputStream fis;
		ObjectInputStream fis2;
		String pubKey="";
		String priKey="";
		if(isRoot){
			pubKey=bleFilePath+"";
			priKey=bleFilePath+"";
		}
		else {
			pubKey=bleFilePath+"channelPubKey.dat";
			priKey=bleFilePath+"channelPriKey.dat";
		}
		try {
			fis = new ObjectInputStream(new FileInputStream(pubKey));
			if(isRoot)
				rootPubKey  = (RSAPublicKey) fis.readObject();
			else
				channelPubKey  = (RSAPublicKey) fis.readObject();

			//读取密钥  
			fis2 = new ObjectInputStream(new FileInputStream(priKey));  
			if(isRoot)
				rootPriKey  = (RSAPrivateKey) fis2.readObject();  
			else
				channelPriKey  = (RSAPrivateKey) fis2.readObject();  
	        fis2.close();  
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
		return true;
	}
	
	/**
	 * 从文件读取设备密钥，每行去掉前导的非十六进制字符，最多读7行
	 */
	private static boolean getDeviceKey(String devName, String[] keys){
		String fName=CommonUtils2.appendStrings(new StringBuilder(String.valueOf(bleFilePath)), devName, ".txt");
		FileReader fr;
		BufferedReader br;
		try {
			fr=new FileReader(fName);
			br=new BufferedReader(fr);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return true;
		}
		int i=0;
		try {
			String line;
			while((line=br.readLine())!=null){
				int k;
				for(k=0;k<line.length();k++){
					char c=line.charAt(k);
					if(c>='0' && c<='9' || c>='a' && c<='f')
						break;
				}
				keys[i++]=line.substring(k);
				if(i>=7)
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			br.close();
			fr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * 读取公串并组成公钥
	 * @return
	 */
	private static RSAPublicKey getPubKey(String pubStr){
		if(pubStr==null || pubStr.length()!=256)
			return null;
		return RSAUtils.genRSAPublicKey(ByteUtil2.hexToBytes("00"+pubStr), new byte[]{});
	}
	
	/**
	 * 获取用户证书序列号
	 * @param cert
	 * @return
	 */
	private static String getCerSn(X509Certificate cert){
		 String sn = cert.getSubjectDN().getName();
		 int x=sn.indexOf("");
		 if(x<0){
			return null;
		 }
		 x+=3;
		 String csn=sn.substring(x, x+16);
		 appendSB(""+csn);
		 return csn;
	}
	
	private static RSAPublicKey getCertPubKey(X509Certificate cert){
		return (RSAPublicKey) cert.getPublicKey();
	}
	
	private static X509Certificate loadCertificate(byte[] data, RSAPublicKey pubKey){
		InputStream inputStream;
		X509Certificate cert=null;
		try{
			inputStream = new ByteArrayInputStream(data);
			CertificateFactory cf = CertificateFactory.getInstance("");
			cert = (X509Certificate)cf.generateCertificate(inputStream);
			inputStream.close();
			SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd");
			ByteUtil2.log("beforeDate:"+dateFormat.format(cert.getNotBefore()));
			ByteUtil2.log("afterDate:"+dateFormat.format(cert.getNotAfter()));
			ByteUtil2.log("subject:"+cert.getSubjectDN().getName());
			ByteUtil2.log("Issue:"+cert.getIssuerDN().getName());
			ByteUtil2.log("sigalg:"+cert.getSigAlgName());
			
			byte[] sign = cert.getSignature();
			byte[] tbsCert = cert.getTBSCertificate();
			if(pubKey!=null){
				boolean b = RSASignature.doCheck(pubKey, tbsCert, sign);
				if(!b){
					appendSB("");
					return null;
				}
			}
			
		}catch(Exception e){
			appendSB("解析证书出错！");
			return null;
		}
		return cert;
	}
	 
	//参数
	//1 渠道证书1
	//2 渠道证书2
	//3 渠道证书3
	private static int checkChannelCer(RSAPublicKey pubKey, int t){
		String cerStr;
		int cFile=0;
		int pFile=0;
		if(t==1){
			cFile=28;
			pFile=20;
		}else if(t==2){
			cFile=29;
			pFile=21;
		}else{
			cFile=30;
			pFile=22;
		}
		
		//读渠道证书
		cerStr=readCer(cFile);
		if(cerStr==null){
			if(BleCardApi.getLastStatus()==0x9000){
				appendSB(""+t+"");
			}
			return 0;
		}
		//验证
		X509Certificate cer=loadCertificate(ByteUtil2.hexToBytes(cerStr), pubKey);

		if(cer==null){//证书验证失败
			appendSB(""+t+"");
			return -1;
		}
		//读渠道公钥
		String keyStr=readPubKey((byte) pFile);
		if(keyStr==null){
			if(BleCardApi.getLastStatus()==0x6a83){
				appendSB(""+t+"");
			}
			return -1;
		}
		//比较证书和公钥
		if(cerStr.indexOf(keyStr)<0){
			appendSB(""+t+"与渠道公钥比对失败");
			return -1;
		}
		return 0;
	}
	
	//读取并校验发行文件，成功返回0
	public static int readIssueFile(){
		String str[]=new String[6];
		readSB.delete(0, readSB.length());
		//进3F00
		str[0]="";
		str[1]="";
		int sw = BleCardApi.sendCommand(2, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(2, str);
		if(sw!=0x9000){
			return sw;
		}
		ByteUtil2.log("进入3F00目录成功！读取15文件成功！");
		
		//读取DF01，读根证书 (26)
		str[0]="";
		sw = BleCardApi.sendCommand(1, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(1, str);
		if(sw!=0x9000){
			return sw;
		}
		ByteUtil2.log("");
		
		//获取公钥
		String key=readPubKey((byte) 19);
		if(key==null){
			if(BleCardApi.getLastStatus()==0x6a83){
				appendSB("");
			}
			return -1;
		}
		
		//比较根证书和公钥
		String rootCerStr=readCer(26);
		if(rootCerStr==null){
			if(BleCardApi.getLastStatus()==0x9000){
				appendSB("");
			}
			return -1;
		}
		if(rootCerStr.indexOf(key)<0){
			appendSB("");
			return -1;
		}
		appendSB("");
		
		RSAPublicKey pubKey=getPubKey(key);
		//渠道证书1
		int ret=checkChannelCer(pubKey, 1);
		if(ret!=0 && ret!=0x9000)
			return ret;
		if(ret==0)
			appendSB("渠道证书1验证成功！");
		
		//渠道证书2
		ret=checkChannelCer(pubKey, 2);
		if(ret!=0 && ret!=0x9000)
			return ret;
		if(ret==0)
			appendSB("渠道证书2验证成功！");
		
		//渠道证书3
		ret=checkChannelCer(pubKey, 3);
		if(ret!=0 && ret!=0x9000)
			return ret;
		if(ret==0)
			appendSB("渠道证书3验证成功！");
		
		
		
		//终端证书
		String cerStr=readCer(27);
		if(cerStr==null){
			if(BleCardApi.getLastStatus()==0x9000){
				appendSB("终端证书不存在");
			}
			return -1;
		}
		X509Certificate cer=loadCertificate(ByteUtil2.hexToBytes(cerStr), pubKey);
		if(cer==null){
			appendSB("");	
			return -1;
		}
		//read终端公钥
		key=readPubKey((byte) 18);
		if(key==null){
			if(BleCardApi.getLastStatus()==0x6a83){
				appendSB("终端公钥不存在");
			}
			return -1;
		}
		//比较证书和公钥
		if(cerStr.indexOf(key)<0){
			appendSB("设备证书和设备公钥比对失败");
			return -1;
		}
		
		appendSB("");
	
		
		//获取终端证书序列号
		key = BleCardApi.readSerialNumber();
		if (key == null){
			appendSB("");
			return -1;
		}
		
		ByteUtil2.log(""+key);
		String snCer=getCerSn(cer);
		//比较证书和序列号
		if(!key.equals(snCer)){
			appendSB("");	
			return -1;
		}
		
		appendSB("");
		
		//读TACDA文件
		str[0]=""+"";
		sw = BleCardApi.sendCommand(1, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(1, str);
		if(sw!=0x9000){
			return sw;
		}
		String taccda=str[0].substring(0, str[0].length()-4);
		
		
		//外部认证
		str[0]="";
		str[1]=CommonUtils2.joinStrings("", taccda);
		sw = BleCardApi.sendCommand(2, str);
		if(sw!=0)	return sw;
		sw = BleCardApi.readResponse(2, str);
		if(sw!=0x9000){
			return sw;
		}
		int len=str[1].length();
		if(!"".equals(taccda=str[1].substring(0, len-4))){
			appendSB("");
			return -1;
		}
		appendSB("终端公私钥加解密成功！");
		return 0;
	}
	

	/**
	 * 验证终端
	 * @return ==true,验证成功
	 */
	public static boolean Cq_authenObu(){
		//获取所有证书和密钥
		if(!getAllCert())
			return false;
		byte[] BufE1;
		byte[] Channel_RND1= new byte[16];
		byte[] FTtcDes= new byte[48];
		String OBU_TACVALUE;
		byte[] rndDev;
		byte[] futbs;
		byte[] data;
		//获取一级认证密钥及初始化参数
		if(!BluetoothAuthenticator.authenticateDevice())
		{
			return false;
		}
		OBU_TACVALUE=BluetoothAuthenticator.getSignature();
		BufE1= ByteUtil2.hexToBytes(OBU_TACVALUE);
		
		OBU_TACVALUE=BluetoothAuthenticator.getAuthToken();
		rndDev=ByteUtil2.hexToBytes(OBU_TACVALUE);
		
		OBU_TACVALUE=BluetoothAuthenticator.getDeviceId();
		futbs= ByteUtil2.hexToBytes(OBU_TACVALUE);
		data = new byte[24];
        System.arraycopy(futbs, 0, data, 0, 8);
        System.arraycopy(rndDev, 0, data, 8, 16);
        
		//验签
		if (!RSASignature.doCheck(devPubKey, data, BufE1)){
			ByteUtil2.log("");
			return false;
		}
		
		//生成随机数(Channel_RND1)
		long time=new SecureRandom().nextLong();
		byte[] timeb=ByteUtil2.longToBytes(time);
		
		System.arraycopy(timeb, 0, Channel_RND1, 0, 8);
		
		//组织数据 固定数据|固定数据|Channel_RND1
		System.arraycopy(ByteUtil2.hexToBytes("12345678901234567890123456789012"), 0, FTtcDes, 0, 16);
		System.arraycopy(ByteUtil2.hexToBytes("12345678901234567890123456789012"), 0, FTtcDes, 16, 16);
		System.arraycopy(Channel_RND1, 0, FTtcDes, 32, 16);
		
		//加密组织数据
		byte[] retb=RSAUtils.encryptData(devPubKey, FTtcDes);
		
		//签名加密后的数据
		byte[] retsign=RSASignature.sign(rootPriKey, retb);
				

		//发送(0xc7 + retb + retsign)
		byte[] senddata = null;
	
		senddata = new byte[retb.length+retsign.length+1];

		senddata[0]=(byte)0xc7;     	

	
		System.arraycopy(retb, 0, senddata, 1, retb.length);
		System.arraycopy(retsign, 0, senddata, retb.length+1, retsign.length);
		data=BleCardApi.transformBytes(senddata.length,senddata);
		if (data!=null && data[4]==(byte)0xc7){
			ByteUtil2.log("认证指令2成功！");
			return true;//认证终端成功
		}	
		
		return false;

	}
	
	//获得总证书
	public static boolean getAllCert(){
		//根证书
		rootCert=getRootCer();
		if(rootCert==null)
			return false;
		if(!readKeys(true))
			return false;
		
		//渠道证书
		channelCert=getChannelCer();
		if(channelCert==null)
			return false;
		
		if(!readKeys(false))
			return false;
		
		//获取终端证书序列号
		String key = BleCardApi.readSerialNumber();
		if (key == null)
			return false;
		
		devCert=getDeviceCer(key);
		if(devCert==null)
			return false;
		
		devPubKey=getCertPubKey(devCert);
		if(devPubKey==null)
			return false;

		return true;
	}
	
	public static boolean Gd_authenObu(){
		//获取所有证书和密钥
		if(!getAllCert())
			return false;
		if(!BluetoothAuthenticator.authenticateToken())
			return false;
		String key;

		//读终端文件2，读出文件
		key=BluetoothAuthenticator.getAuthToken();
		byte[] rootPubKey=ByteUtil2.hexToBytes(key);
		
		//生成随机数30个字节以上,终端换为32字节
		long time=new SecureRandom().nextLong();
		byte[] timeb=ByteUtil2.longToBytes(time);
		byte[] ranb=new byte[32];
		System.arraycopy(timeb, 0, ranb, 0, 8);
		
		key=ByteUtil2.bytesToHex(ranb, 0, 32);
		//写入随机数
		if(!BluetoothAuthenticator.authenticateKey((byte)0x01, key)){
			return false;
		}
		
		
		key=BluetoothAuthenticator.getSignature();
		byte[] signRet=ByteUtil2.hexToBytes(key);
		
		//读取终端加密数据
		key=BluetoothAuthenticator.getPublicKey();
		byte[] cipherRet=ByteUtil2.hexToBytes(key);
		
		// 验签
		byte[] ranDevb=new byte[64];
		System.arraycopy(rootPubKey, 0, ranDevb, 0, 32);
		System.arraycopy(ranb, 0, ranDevb, 32, 32);
		CommonUtils2.logHex(ranDevb, 0, ranDevb.length, new StringBuilder("authenObu: Rnd3 = "));
		if (!RSASignature.doCheck(devPubKey, ranDevb, signRet)){
			ByteUtil2.log("");
			return false;
		}
		
		//渠道私钥解密
		byte md[]=RSAUtils.decryptData(channelPriKey, cipherRet);

		int k=0;
		for(k=0;k<md.length;k++){
			if(md[k]==0x00)
				break;
		}
		k++;
		//显示M1
		ByteUtil2.log("authenObu: M1 = " + ByteUtil2.bytesToHex(md, k, md.length-k));
		
		
		byte[] h1=null;
		byte[] h2=null;
		byte[] h3=null;
		
		//计算H2,渠道证书
		try {
			h2=new SHA1().getDigestOfBytes(channelCert.getTBSCertificate());
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
			h2=null;
		}
		CommonUtils2.logHex(h2, 0, 20, new StringBuilder("authenObu: H2 = "));
		//计算H3,终端证书
		try {
			h3=new SHA1().getDigestOfBytes(devCert.getTBSCertificate());
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
			h3=null;
		}
		CommonUtils2.logHex(h3, 0, 20, new StringBuilder("authenObu: H3 = "));
		
		//组织T1
		byte[] t1=new byte[360];
		System.arraycopy(ranDevb, 0, t1, 0, 64);
		System.arraycopy(h2, 0, t1, 64, 20);
		System.arraycopy(h3, 0, t1, 64+20, 20);
		System.arraycopy(signRet, 0, t1, 64+20+20, 128);
		System.arraycopy(cipherRet, 0, t1, 64+20+20+128, 128);
		ByteUtil2.log("authenObu: T1 = "+ByteUtil2.bytesToHex(t1, 0, 360));
		
		h1=new SHA1().getDigestOfBytes(t1);
		CommonUtils2.logHex(h1, 0, 20, new StringBuilder("authenObu: H4 = "));
		
		byte[] d=new byte[26];
		//SERVER
		System.arraycopy(h1, 0, d, 0, 20);
		byte[] server="SERVER".getBytes();
		System.arraycopy(server, 0, d, 20, server.length);
		CommonUtils2.logHex(d, 0, d.length, new StringBuilder("authenObu: D1 = "));
		//取前16字节md
		byte[] md1=new byte[16];
		System.arraycopy(md, k, md1, 0, 16);
		
		byte[] f1=null;
 		try {
			f1=HMAC.encodeHmacSHA(d, md1);
			ByteUtil2.log("authenObu: F1 = "+ByteUtil2.bytesToHex(f1, 0, f1.length));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		key=ByteUtil2.bytesToHex(f1, 0, 20);//20字节的F1
 		if(!BluetoothAuthenticator.authenticateDigest(key))
 			return false;
 			
		//CLIENT
		System.arraycopy(h1, 0, d, 0, 20);
		byte[] client="CLIENT".getBytes();
		System.arraycopy(client, 0, d, 20, client.length);
		
 		try {
			byte[] stbs=HMAC.encodeHmacSHA(d, md1);
			ByteUtil2.log("authenObu: Check_F2 = "+ByteUtil2.bytesToHex(stbs, 0, stbs.length));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
 		
 		//握手结束指令读取F3
		key=BluetoothAuthenticator.getDigest();
		byte[] devF3=ByteUtil2.hexToBytes(key);
		
		byte[] keyF=new byte[3+32+32];
		//KEY
		byte[] keyStr="KEY".getBytes();
		System.arraycopy(keyStr, 0, keyF, 0, keyStr.length);
		System.arraycopy(rootPubKey, 0, keyF, 3, 32);
		System.arraycopy(ranb, 0, keyF, 3+32, 32);
		
		try {
			byte[] stbs=HMAC.encodeHmacSHA(keyF, md1);
			ByteUtil2.log("authenObu: F3 = "+ByteUtil2.bytesToHex(stbs, 0, stbs.length));
			if(!Arrays.equals(stbs, devF3))
				return false;
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
		
		
		return true;
	}
	public static boolean Gd_authenObu_old(){
		//获取所有证书和密钥
		if(!getAllCert())
			return false;
		if(!BluetoothAuthenticator.authenticateToken())
			return false;
		
		String key;

		key=BluetoothAuthenticator.getAuthToken();
		byte[] rootPubKey=ByteUtil2.hexToBytes(key);
		
		
		//生成随机数
		long time=new SecureRandom().nextLong();
		byte[] timeb=ByteUtil2.longToBytes(time);
		byte[] ranb=new byte[32];
		System.arraycopy(timeb, 0, ranb, 0, 8);
		byte[] t1=null;
		byte[] h1=null;
		byte[] h2=null;
		byte[] h3=null;
		//渠道证书
		byte[] cer=null;

		//获取渠道证书
        try {
			cer=channelCert.getEncoded();
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
			cer=null;
		}		
		key=ByteUtil2.bytesToHex(cer, 0, cer.length);
		//写入证书和随机数
		if(!BluetoothAuthenticator.authenticateSession((byte)0x01, key, ByteUtil2.bytesToHex(ranb, 0, 32))){
			return false;
		}		
		key=BluetoothAuthenticator.getSessionData();		
		devCert=loadCertificate(ByteUtil2.hexToBytes(key), GdCert.rootPubKey);
		if(devCert==null)
			return false;
		//获取终端证书公钥
		devPubKey=getCertPubKey(devCert);
		if(devPubKey==null)
			return false;
		key=BluetoothAuthenticator.getSignature();
		byte[] signRet=ByteUtil2.hexToBytes(key);
		//读取终端加密数据
		key=BluetoothAuthenticator.getPublicKey();
		byte[] cipherRet=ByteUtil2.hexToBytes(key);

		// 验签
		byte[] ranDevb=new byte[64];
		System.arraycopy(rootPubKey, 0, ranDevb, 0, 32);
		System.arraycopy(ranb, 0, ranDevb, 32, 32);
		CommonUtils2.logHex(ranDevb, 0, ranDevb.length, new StringBuilder("authenObu: Rnd3 = "));
		if (!RSASignature.doCheck(devPubKey, ranDevb, signRet)){
			ByteUtil2.log("");
			return false;
		}
		
		//渠道私钥解密
		byte md[]=RSAUtils.decryptData(channelPriKey, cipherRet);
		//跳过第一个0x00之前的数据
		int k=0;
		for(k=0;k<md.length;k++){
			if(md[k]==0x00)
				break;
		}
		k++;
		ByteUtil2.log("authenObu: M1 = " + ByteUtil2.bytesToHex(md, k, md.length-k));
		
		//计算h2--CA签名数据
		try {
			byte[] tbs=channelCert.getTBSCertificate();
			h2=new SHA1().getDigestOfBytes(tbs);
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
			h2=null;
		}
		CommonUtils2.logHex(h2, 0, 20, new StringBuilder("authenObu: H2 = "));
		
		try {
			byte[] tbs=devCert.getTBSCertificate();
			h3=new SHA1().getDigestOfBytes(tbs);
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
			h3=null;
		}
		CommonUtils2.logHex(h3, 0, 20, new StringBuilder("authenObu: H3 = "));
		
		t1=new byte[360];
		System.arraycopy(ranDevb, 0, t1, 0, 64);
		System.arraycopy(h2, 0, t1, 64, 20);
		System.arraycopy(h3, 0, t1, 64+20, 20);
		System.arraycopy(signRet, 0, t1, 64+20+20, 128);
		System.arraycopy(cipherRet, 0, t1, 64+20+20+128, 128);
		ByteUtil2.log("authenObu: T1 = "+ByteUtil2.bytesToHex(t1, 0, 360));
		

		
		h1=new SHA1().getDigestOfBytes(t1);
		CommonUtils2.logHex(h1, 0, 20, new StringBuilder("authenObu: H4 = "));
		
		byte[] d=new byte[2+4+20];
		
		System.arraycopy(h1, 0, d, 0, 20);
		//1 KEY="SERVER" 2 KEY="CLIENT"
		d[20]=0x53;
		d[21]=0x45;
		d[22]=0x52;
		d[23]=0x56;
		d[24]=0x45;
		d[25]=0x52;
		CommonUtils2.logHex(d, 0, d.length, new StringBuilder("authenObu: D1 = "));
		
		//取前16个字节作为md1
		byte[] md1=new byte[16];
		System.arraycopy(md, k, md1, 0, 16);

		byte[] f1=null;
 		try {
			f1=HMAC.encodeHmacSHA(d, md1);
			ByteUtil2.log("authenObu: F1 = "+ByteUtil2.bytesToHex(f1, 0, f1.length));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		key=ByteUtil2.bytesToHex(f1, 0, 20);//20字节的F1
 		if(!BluetoothAuthenticator.authenticateDigest(key))
 			return false;
 			
		//CLIENT
		System.arraycopy(h1, 0, d, 0, 20);
		//1 KEY="SERVER" 2 KEY="CLIENT"
		d[20]=0x43;
		d[21]=0x4c;
		d[22]=0x49;
		d[23]=0x45;
		d[24]=0x4e;
		d[25]=0x54;
		
 		try {
			byte[] stbs=HMAC.encodeHmacSHA(d, md1);
			ByteUtil2.log("authenObu: Check_F2 = "+ByteUtil2.bytesToHex(stbs, 0, stbs.length));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
 		//握手结束指令读取F3
		key=BluetoothAuthenticator.getDigest();
		byte[] devF3=ByteUtil2.hexToBytes(key);
		
		byte[] keyF=new byte[3+32+32];
		
		byte[] keyStr="KEY".getBytes();
		System.arraycopy(keyStr, 0, keyF, 0, keyStr.length);
		
		System.arraycopy(rootPubKey, 0, keyF, 3, 32);
		//客户端随机数
		System.arraycopy(ranb, 0, keyF, 3+32, 32);
		
		try {
			byte[] stbs=HMAC.encodeHmacSHA(keyF, md1);
			ByteUtil2.log("authenObu: F3 = "+ByteUtil2.bytesToHex(stbs, 0, stbs.length));
			if(!Arrays.equals(stbs, devF3))
				return false;
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
		
		
		return true;
	}
	
	//加载读取证书
	private static X509Certificate readCer(String fName, RSAPublicKey pubKey){
		InputStream inputStream=null;
		byte[] tbs=null;
		
		fName=bleFilePath+fName;
		
		if(CommonUtils2.fileExists(fName)) {
			 try {
				inputStream = new FileInputStream(fName);
				tbs=new byte[inputStream.available()];
				inputStream.read(tbs);
				inputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		if(tbs==null)
			return null;
		
		return loadCertificate(tbs, pubKey);
	}
	
	private static boolean writeCer(String fName, X509Certificate cer){
		FileOutputStream fos2;
		try {
			fos2 = new FileOutputStream(bleFilePath+fName);
	        fos2.write(cer.getEncoded());  
	        fos2.flush();  
	        fos2.close();  
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	 /** 
	 * 写入证书
	 * */
	private static boolean writeCer(int fileid, X509Certificate cer){	    
		byte[] tbs=null;
		String[] str=new String[2];
		//取得证书内容
	   	byte[] tfid=ByteUtil2.intToBytes(fileid);
       	CommonUtils2.logValue("readCer fileid = ", fileid);
       	if(cer==null)
       		return false;
       	str[0]=""+CommonUtils2.appendHex(tfid, 2, 2, new StringBuilder(""));
       	
       	int sw = BleCardApi.sendCommand(1, str);
		if(sw!=0)	return false;
		
		sw = BleCardApi.readResponse(1, str);
		if(sw!=0x9000){
			return false;
		}
		
		//写证书
    	try {
			tbs=cer.getEncoded();
		} catch (CertificateEncodingException e1) {
			e1.printStackTrace();
		}
    	
    	/**
    	 * 先写头信息：证书长度，2个字节
    	 * */
    	str[0]="";
       	byte[] tdata=ByteUtil2.intToBytes(tbs.length);		    	
    	str[0]+=ByteUtil2.bytesToHex(tdata, 2, 2);
    	//头信息和证书数据
        String cerHex=CommonUtils2.appendHex(tbs, 0, tbs.length, new StringBuilder(str[0]));
		//分块写，每块最多494个十六进制字符
		int len;
		int index=0;
		int temp=cerHex.length();
    	while(temp>0){
    		//长度
    		len=(temp<494)?temp:494;
			CommonUtils2.printValue("len = ", len);
			//指针位置
			CommonUtils2.printValue("index = ", index);
			//剩余长度
			CommonUtils2.printValue("temp = ", temp);
    		
    		tdata=ByteUtil2.intToBytes(index>>1);
		    String sindex=ByteUtil2.bytesToHex(tdata, 2, 2);//获取位置
		   	tdata=ByteUtil2.intToLengthBytes(len>>1);
		   	String slen=ByteUtil2.bytesToHex(tdata, 0, 1);//获取len
		   	//数据类型
		   	str[0]=""+sindex;
		   	//数据长度
		   	str[0]+=slen;
		   	//准备好写入的数据
		   	str[0]=CommonUtils2.appendSubstring(cerHex, index, index+len, new StringBuilder(str[0]));
		   	
		   	sw = BleCardApi.sendCommand(1, str);
    		if(sw!=0)	return false;
    		
    		sw = BleCardApi.readResponse(1, str);
    		if(sw!=0x9000){
    			return false;
    		}
    		
    		temp-=len;
    		index+=len;
    	}
       	
    	return true;
	}
	
	/**
	 * 读证书
	 * 
	 * */
	private static String readCer(int fileid){
		String[] str=new String[6];
		byte[] data=null;
		byte[] tfid=ByteUtil2.intToBytes(fileid);
		//存储当前处理的数据长度
		int temp=0;
		//获取证书总长度
		int total=0;
		//index为数据的位置指针
    	int index=2;
    	
    	ByteUtil2.log("readCer fileid = " + fileid);
		
		str[0]=""+CommonUtils2.appendHex(tfid, 2, 2, new StringBuilder(""));
		//AA/BB
		str[1]="";
        
		int sw = BleCardApi.sendCommand(2, str);
		if(sw!=0)	return null;
		
		sw = BleCardApi.readResponse(2, str);
		if(sw!=0x9000){
			return null;
		}
		data=ByteUtil2.hexToBytes(str[1]);
		//获取证书长度
		total=(data[0]<<8)&0xff00;
		total|=(data[1]&0xff);;
		CommonUtils2.logValue("cer total = ", total);
	 
		String cer=null;
		boolean bf=true;
 		while(total>0){
 			temp=(total>0x78)?0x78:total;
 			
 			data=ByteUtil2.intToBytes(index);
 			String sindex=ByteUtil2.bytesToHex(data, 2, 2);//偏移量
		   	data=ByteUtil2.intToLengthBytes(temp);
		   	String slen=ByteUtil2.bytesToHex(data, 0, 1);//长度
		   	str[0]=sindex+slen;
		   	
		   	sw = BleCardApi.sendCommand(1, str);
			if(sw!=0)	return null;
			
			sw = BleCardApi.readResponse(1, str);
			if(sw!=0x9000){
				return null;
			}
    		
			if(bf){
				cer=str[0].substring(0, str[0].length()-4);
				bf=false;
			}
			else
    			cer+=str[0].substring(0, str[0].length()-4);//数据
    		index+=temp;	
    		total-=temp;
		}
 		if(cer!=null){
 	 		ByteUtil2.log("get cer len = " + cer.length());
 		}
 		
    	return cer;
	}
	
	/**
	 * 读取公钥
	 * @param keyid
	 * @return
	 */
	private static String readPubKey(byte keyid){
		String key=null;
		String[] sout=new String[6];
		byte[] rand={};		
		//尝试1，读公钥
		sout[0]=CommonUtils2.appendHex(rand, 0, 2, new StringBuilder(""));
		if(BleCardApi.sendCommand(1, sout)!=0)
			return null;
		if(BleCardApi.readResponse(1, sout)!=0x9000){
			return null;
		}
		key=sout[0].substring(0, sout[0].length()-4);
		
		//尝试2，错误的公钥ID
		sout[0]=CommonUtils2.appendHex(rand, 0, 2, new StringBuilder(""));
		if(BleCardApi.sendCommand(1, sout)!=0)
			return null;
		if(BleCardApi.readResponse(1, sout)!=0x9000){
			return null;
		}
		if(!sout[0].substring(250, sout[0].length()-4).equals("")){
			return null;
		}
		
		return key;
	}
	
}
