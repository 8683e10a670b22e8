package cn.zenvinex.yiliaoq.domain;

// 行业新闻
public class HomeNews {

}
