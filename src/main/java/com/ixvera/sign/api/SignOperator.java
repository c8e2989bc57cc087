/*
 * Runs the same sign and verify flow as G4BPkiOperator over a PSIApp. The caller obtains that
 * PSIApp from getPsiApp and passes it into each call instead of using a shared static.
 */
package com.ixvera.sign.api;

import com.ixvera.sign.entity.SignEntity;

import java.io.UnsupportedEncodingException;

import psic.PSIApp;

public class SignOperator {
	
	/**
	 * Returns null if the constructor throws, and passing that null to the other methods throws
	 * NullPointerException.
	 */
	public static PSIApp getPsiApp(){
		PSIApp psiApp = null;
		try {
			psiApp = new PSIApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return psiApp;		
	}
	
	public static SignEntity signData(PSIApp psiApp,String data){
		SignEntity signEntity = new SignEntity();
		signEntity.setOriginalData(data);
		try {
			byte[] i_inData = data.getBytes("utf-8");
			int i_algoType = 32772;
			int i_signType = 0;
						
			// Signs before fetching the certificate. Unlike G4BPkiOperator, neither call names a
			// certificate.
			String signData = psiApp.AdvSignData("<CLIENT_CERT_PIN>", i_inData, i_algoType, i_signType);
			String sign_cert = psiApp.AdvGetCert(2);
			
			signEntity.setSignData(signData);
			signEntity.setSignCert(sign_cert);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return signEntity;
	}
	
	/**
	 * Takes its arguments as data, signature, certificate, which is a different order from
	 * G4BPkiOperator.verifySign.
	 */
	public static SignEntity verifySign(PSIApp psiApp,String data,String signData,String signCert){
		
		SignEntity signEntity = new SignEntity();
		try {
			byte[] i_clearText = data.getBytes("utf-8");
			int i_algoType = 32772;
			int i_signType = 0;
			boolean verifyResult = psiApp.AdvVerifySign(signCert, i_clearText, signData, i_algoType, i_signType);
			signEntity.setOriginalData(data);
			signEntity.setSignData(signData);
			signEntity.setSignCert(signCert);
			signEntity.setIsVerify(verifyResult);
		} catch (UnsupportedEncodingException e) {
		}
		
		return signEntity;
	}
 	
}
