/*
 * Holds the values returned from both operators: the signed text, the signature, the certificate,
 * the check result, and two envelope fields.
 */
package com.ixvera.sign.entity;

public class SignEntity {
	private String originalData;
	private String signData;
	private String signCert;
	/**
	 * Boolean rather than boolean, so results from signing leave it null, which means not checked
	 * rather than failed.
	 */
	private Boolean isVerify;
	//发送者用自己的私钥加密被封装数据生成数字信封:发送者用接受者的公钥加密数据生成数字信封
	private String sealEnvelope;
	//接受者用自己的私钥解密数字信封:接受者用发送者的公钥验证数字信封
	private byte[] openEnvelope;	
	
	public SignEntity(){
		
	}
	
	public String getOriginalData() {
		return originalData;
	}
	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}
	public String getSignData() {
		return signData;
	}
	public void setSignData(String signData) {
		this.signData = signData;
	}
	public String getSignCert() {
		return signCert;
	}
	public void setSignCert(String signCert) {
		this.signCert = signCert;
	}

	public Boolean getIsVerify() {
		return isVerify;
	}

	public void setIsVerify(Boolean isVerify) {
		this.isVerify = isVerify;
	}

	public String getSealEnvelope() {
		return sealEnvelope;
	}

	public void setSealEnvelope(String sealEnvelope) {
		this.sealEnvelope = sealEnvelope;
	}

	/**
	 * Returns the stored array itself, so a caller's edits change this entity.
	 */
	public byte[] getOpenEnvelope() {
		return openEnvelope;
	}

	public void setOpenEnvelope(byte[] openEnvelope) {
		this.openEnvelope = openEnvelope;
	}
}
