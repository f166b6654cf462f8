// Stands in for the app's backend server's word lists: generated nicknames, cities, topics, gifts.
package stub.server;

import java.util.Random;

final class Names {
    static final String[] FIRST = {"小", "阿", "甜", "暖", "清", "夏", "星", "月", "云", "糖", "柠", "晚", "南", "北", "橘", "栀"};
    static final String[] MID = {"", "", "心", "梦", "语", "果", "风", "雨", "光", "夜", "雪", "茶"};
    static final String[] LAST = {"鹿", "猫", "柚", "桃", "兔", "鱼", "树", "安", "宝", "酱", "子", "叶", "儿", "晴"};
    static final String[][] CITIES = {{"广东省", "广州市"}, {"广东省", "深圳市"}, {"浙江省", "杭州市"}, {"四川省", "成都市"},
            {"湖北省", "武汉市"}, {"江苏省", "南京市"}, {"上海市", "上海市"}, {"北京市", "北京市"}};
    static final String[] TOPICS = {"聊电影", "聊音乐", "聊美食", "聊旅行", "聊游戏", "聊星座", "聊宠物", "聊运动"};
    static final String[] CHARACTERS = {"温柔", "开朗", "可爱", "文静", "幽默", "知性", "活泼", "体贴"};
    static final String[] SENSITIVE = {"赌博", "色情", "毒品", "微信号", "加微信"};
    static final String[][] GIFTS = {{"玫瑰", "10"}, {"棒棒糖", "20"}, {"爱心", "52"}, {"香水", "99"}, {"钻戒", "520"}, {"跑车", "1314"}};

    static String nickname(Random r) {
        return FIRST[r.nextInt(FIRST.length)] + MID[r.nextInt(MID.length)] + LAST[r.nextInt(LAST.length)];
    }
}
