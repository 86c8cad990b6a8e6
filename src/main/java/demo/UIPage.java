package demo;

/**
 * Declaration order matches page codes "0" to "7" in MainActivity.changePage.
 */
enum UIPage {
    Hall,  // 大厅
    Lottery, //抽奖
    Daysign, //签到
    Guid,    //任务
    Gameui,  //游戏场景
    Result,  //游戏结算
    Stop,    //暂停
    Store,   //商店
}
