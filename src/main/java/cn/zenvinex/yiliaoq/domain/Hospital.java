package cn.zenvinex.yiliaoq.domain;

public class Hospital {
	public String hospital;

	public String getHospital() {
		return hospital;
	}
}
