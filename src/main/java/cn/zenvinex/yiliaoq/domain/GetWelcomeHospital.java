package cn.zenvinex.yiliaoq.domain;

import java.util.List;

public class GetWelcomeHospital {
	public String code; 
	public String msg;
	/**
	 * Hospitals arrive as plain strings, not objects.
	 */
	public List<String> hospital;
}
