/*
 * Offers static helpers around one shared G4BPki instance. They build a comma-joined text from map
 * fields, sign the UTF-8 bytes of a text, and check a signature, and the sign and check helpers
 * return their results in a SignEntity. Every method except main and getSignData reads the static
 * g4bPki field, and the sign and check helpers return null when it is null. getSignData's output
 * can be passed to signData, and verifySign takes the certificate, text and signature that
 * signData records.
 */
package com.ixvera.sign.api;

import com.ixvera.sign.entity.SignEntity;
import com.g4b.pki.G4BPki;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class G4BPkiOperator {
	
	public static G4BPki g4bPki = new G4BPki();
	
	/**
	 * Returns false when the shared instance is null, when AdvGetCert throws, or when it returns
	 * null, empty or whitespace-only text.
	 */
	public static Boolean isInit(){
		Boolean isInit = false;
		if(g4bPki==null){
			return isInit;
		}
		try {			
			String signCert = g4bPki.AdvGetCert("ClientCert", 2);
			if(StringUtils.isNotBlank(signCert)){
				isInit = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isInit = false;
		}		
		return isInit;
	}
	//pMap要确保Key和Value和是一致的
	public static String getSignData(Map<String,Object> pMap,String rule){
		// Walks rule's comma-separated names in order and appends a comma after every field, even
		// a missing one or the last one, so rule "a,b" with {a=1} gives "1,,". The formatter is
		// local to each call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuffer signData = new StringBuffer();
		for (String fieldName : rule.split(",")) {
			Object data = pMap.get(fieldName);
			if(data!=null){
				// 日期按统一格式输出
				if(data instanceof java.util.Date){
					signData.append(dateFormat.format(data));
				}
				else{
					signData.append(data.toString());
				}
			}
			signData.append(",");
		}
		return signData.toString();
	}
	
	/**
	 * A null data throws NullPointerException from getBytes, because only
	 * UnsupportedEncodingException is caught.
	 */
	public static SignEntity signData(String data){
		if(g4bPki==null){
			return null;
		}
		SignEntity signEntity = new SignEntity();
		signEntity.setOriginalData(data);
		try {
			// 签名编码
			String signCert = g4bPki.AdvGetCert("ClientCert", 2);
			String signData = g4bPki.AdvSignData("ClientCert", "<CLIENT_CERT_PIN>", data.getBytes("utf-8"), 32772, 0);
				
			signEntity.setSignCert(signCert);			 			
			signEntity.setSignData(signData);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return signEntity;
	}
	
	/**
	 * Passes the same 32772 and 0 arguments as signData. Fields are set only after the check
	 * returns, so a caught exception leaves every field null.
	 */
	public static SignEntity verifySign(String signCert,String data,String signData){
		if(g4bPki==null){
			return null;
		}
		
		SignEntity signEntity = new SignEntity();
		try {
			boolean verifyResult = g4bPki.AdvVerifySign(signCert,data.getBytes("utf-8"),signData,32772,0);	
			
			signEntity.setOriginalData(data);
			signEntity.setSignData(signData);
			signEntity.setSignCert(signCert);			
			signEntity.setIsVerify(verifyResult);
			
		} catch (UnsupportedEncodingException e) {
		}
		return signEntity;
	}
	/**
	 * getBytes() without a charset uses the platform default, unlike the UTF-8 used in signData.
	 */
	public static void main(String[] args) {
		try {
			G4BPki g4bPki = new G4BPki();
			String message = "EROVGnR8VzJtUo5CNvDvHBNAzTEfjceV";
			// 签名编码
			String signString = g4bPki.AdvSignData("ClientCert", "<CLIENT_CERT_PIN>", message.getBytes(), 32772, 0);
			System.out.println(signString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
