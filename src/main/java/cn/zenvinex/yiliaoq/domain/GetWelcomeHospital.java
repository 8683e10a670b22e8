/*
 * Holds a code, a message, a list of hospital names, an int status and a nested Data object
 * holding Hospital entries.
 */
package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetWelcomeHospital {
	public String code; 
	public String msg;
	public List<String> hospital;
	public int status;
	public Data data;

	public int getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}

	/**
	 * Non-static inner holder whose getter returns the field as stored, so the result is null when
	 * the field was never set.
	 */
	public class Data {
		public List<Hospital> hospitalList;

		public List<Hospital> getHospitalList() {
			return hospitalList;
		}
	}
}
