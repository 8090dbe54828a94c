/*
 * Holds the game's layout table as public statics: drawable and raw resource IDs next to pixel
 * positions, grouped by screen (start menu, settings, help, results, story, scene choice, loading,
 * cut-scene and in-game). Most ID arrays line up by index with a coordinate array, so entry i is
 * drawn at position i, given as top-left {x, y}. The raw XML IDs come paired with drawables of the
 * same name, and LoadAction hands such a pair to SAXService to build an animation. Other classes
 * read the fields directly, as HomeBase does for its blood bar.
 */
package com.Selsarix.BjLbs.elements;

import com.Selsarix.BjLbs.BeachHead.R;

public class Data {
	
	//用得到的常量
	public static final int S_LEFT=0;
	public static final int S_RIGHT=1;
	//缩放比例（GameControl已把画布缩放到800x480）
	public static float scaleX=1;
	public static float scaleY=1;

	
	//起始界面数据
	
	//背景
	public static Integer backgroundID=R.drawable.background;
	public static Integer buttonID=R.drawable.button;
	
	public static Integer[] menuID={R.drawable.logo,R.drawable.house,R.drawable.pig,R.drawable.board0};
	/**
	 * Paired with menuID by index; logo sits at (150,11), the pig at (621,325).
	 */
	public static int[][] menuCoord={{150,11},{15,298},{621,325},{420,136}};
	public static Integer[] menuWordID={R.drawable.story,R.drawable.change,R.drawable.set,R.drawable.help,R.drawable.exit};
	/**
	 * The five menu words share x=448 and step 40 px down, from 200 to 360; buttonCoord starts on
	 * the same y as the first word.
	 */
	public static int[][] menuWordCoord={{448,200},{448,240},{448,280},{448,320},{448,360}};
	public static int[] buttonCoord={423,200};
	
	//设置界面
	public static int[] menuSetID={R.drawable.board4,R.drawable.set_songd,R.drawable.set_exit,R.drawable.set_kai,
		R.drawable.set_guan};
	public static int[][] menuSetCoord={{265,180},{314,223},{383,296},{459,226}};
	
	//帮助
	public static int[] menuHelpID={R.drawable.board2,R.drawable.help_bj,R.drawable.bangzhu};
	public static int[][] menuHelpCoord={{258,36},{144,107},{346,51}};
	
	public static int[] menuHuID={R.drawable.cont,R.drawable.replay,R.drawable.fanhui};
	public static int[][] menuHuCoord={{327,155},{327,204},{315,251}};
	/**
	 * Same y as the first entry of menuHuCoord, so the highlight starts on the top item.
	 */
	public static int[] huButtonCoord={302,155};
	
	//结算界面
	public static int[] successID={R.drawable.board2,R.drawable.success_bj,R.drawable.benguandefen,
		R.drawable.set_exit,R.drawable.success_ok,R.drawable.success,R.drawable.over};
	public static int[][] successCoord={{246,29},{65,115},{97,281},{77,364},{493,364},{334,43}};
	public static int successXID=R.drawable.x;
	/**
	 * Four slots spaced 137 px apart (146, 283, 420, 557).
	 */
	public static int[][] successXCoord={{146,191},{283,191},{420,191},{557,191}};
	/**
	 * Each digit sits 27 px right of and 2 px below its matching successXCoord slot, for example
	 * 146+27=173.
	 */
	public static int[][] successShuziCoord={{173,193},{310,193},{447,193},{584,193}};
	
	public static int[][] successScoreCoord={{213,293},{213,313}};
	
	public static int[][] successNpcCoord={{82,141},{219,141},{356,141}};
	/**
	 * Continues the 137 px spacing of successNpcCoord: 356+137=493, so the boss takes the fourth
	 * slot.
	 */
	public static int[] successBossCoord={493,141};
	
	//故事模式界面
	public static Integer[] storyID={R.drawable.board1,R.drawable.cont,R.drawable.new_game,R.drawable.back0};
	public static int[][] storyCoord={{302,120},{327,155},{327,205},{327,255}};
	public static int[] storyButtonCoord={302,155};
	
	//选择场景界面
	public static Integer changeButtonID=R.drawable.red_sence;
	public static Integer blackSenceID=R.drawable.black_sence;
	public static Integer[] changeID={R.drawable.board2,R.drawable.change_sence,R.drawable.sence_beach_small,
		R.drawable.sence_thicket_small,R.drawable.sence_tribe_small,R.drawable.board3,R.drawable.back1};
	public static int[][] changeCoord={{245,29},{324,52},{65,188},{275,188},{485,188},{682,208},{703,230}};
	/**
	 * Each dark overlay sits 6 px left of and above its scene thumbnail in changeCoord (65,188
	 * becomes 59,182), and the three are 210 px apart.
	 */
	public static int[][] blackSenceCoord={{59,182},{269,182},{479,182}};
	public static int[] changeButtonCoord={59,182};
	
	//载入界面数据
	public static Integer loadTreeID=R.drawable.tree;
	/**
	 * Frame layout for the tree image; LoadAction feeds both IDs to SAXService.AniService.
	 */
	public static Integer loadTreeXML=R.raw.tree;
	public static Integer[] loadID={R.drawable.load_bar};
	public static int[][] loadCoord={{189,388},{210,332}};
	public static int[] loadBarCoord={220,403};
	
	//影片界面
	public static Integer[] movieID={R.drawable.beach,R.drawable.beach1,R.drawable.beach2};
	/**
	 * Story text indexed as [row][page]; the rows hold three, two and one paragraphs in that
	 * order.
	 */
	public static String[][] movieWord={{"一艘满载货物的商船，" +
		"在海上突然遭遇大冒风雨的袭击，在这个雷电交加、电闪雷鸣的夜晚里，商船迷失了方向，" +
		"进入了一片未知的海域。为了能安全返回自己的家乡，船长命令船员抛弃大部分的货物，" +
		"只留下了一些生活必需品。但是商船最终没有坚持住，被迫停靠在一个无名的小岛上…",
		"商船在这大暴风雨里被损坏的十分严重，必须修葺后才能继续航行。船员们纷纷下船并" +
		"且登上小岛，他们准备在这个小岛上暂时休整一下，修葺船只…但是他们没有想到的是，" +
		"这座小岛上有着奇怪的生物，它们正准备对这群不速之客展开偷袭…",
		"小岛怪物的突然袭击给了船员们一个措手不及。不过在Jack船长的带领下，船员们抵挡住了这次偷袭，" +
		"保护了船只及生活用品的安全。可以一只长耳兔子，闯入人群之中，偷走了在大海航行中至关重要的一件东西—罗盘。"},
		
		{"没有罗盘船只就无法在大海中航行。Jack船长带领几位勇敢的船员，一起深入到小岛内部，去找回被长耳兔偷走的罗盘。" +
		"探险队伍来到了丛林深处，他们搭起了行军帐篷，打算暂时休整一下。但是丛林中的小怪物们已经准备开始又一次的偷袭…",
		"一场艰苦的战斗之后，船员们终于抓住了那只调皮的长耳兔子，夺回了罗盘。正当船员们准备返回海滩的时候，一群" +
		"衣着奇怪的原始部落人把Jack船长与船员们团团围住…"},
		
		{"本以为会遭遇一场激烈的战斗，没想到只是虚惊一场。围困船员们的原始部落人没有" +
				"为难船员们，而是把他们请回了部落。一群人围坐在篝火旁，部落的族长请求船员们帮助" +
				"他们部落赶走一直骚扰他们部落的一群猴子小怪物。"}};
	
	//开始游戏数据
	//背景
	public static Integer blackID=R.drawable.black_ground;
	
	//游戏面板
	public static Integer senceBoardID=R.drawable.board4;
	public static Integer[] senceBoardCoord={228,150};
	public static Integer[] senceElementID={R.drawable.board5,R.drawable.gold,R.drawable.clock};
	/**
	 * Panel, gold icon and clock; scoreCoord and timeCoord place digits just right of the gold
	 * icon and the clock.
	 */
	public static int[][] senceElementCoord={{17,423},{41,432},{176,430}};
	
	//数字图片
	public static Integer numID=R.drawable.num;
	
	public static int[] timeCoord={219,442};
	public static int[] scoreCoord={88,442};
	//血量
	public static Integer[] bloodID={R.drawable.blood_box,R.drawable.blood_bar};
	/**
	 * HomeBase clips the bar, starting at the second point, to a width of its bloodLoop and a
	 * height of 14 px.
	 */
	public static int[][] bloodCoord={{62,9},{108,25}};
	
	//道具
	public static int[][] propLoop={{0,1,4,6},{1,2,5,6},{4,5,3,6}};
	public static Integer[] propButtonID={R.drawable.prop_back,R.drawable.prop_back_on};
	public static Integer propTypeID=R.drawable.prop_type;
	/**
	 * Four prop slots at x=13, stepping 54 px down.
	 */
	public static int[][] propCoord={{13,8},{13,62},{13,116},{13,170}};
	
	//场景
	public static Integer[] senceID={R.drawable.sence_beach,R.drawable.sence_thicket,R.drawable.sence_tribe};
	/**
	 * Covers the whole 800x480 canvas.
	 */
	public static int[] senceCoord={0,0,800,480};
	public static int[] senceArea={200,250,860,250};
	
	//npc坐标参数
	public static Integer[][][] npcID={
		{{R.drawable.n_pao,R.drawable.n_step,0},{R.drawable.n_fire,R.drawable.n_step,0},
			{R.drawable.n_rabbit0,R.drawable.n_rabbit1,R.drawable.n_step}},
		{{R.drawable.n_fire,R.drawable.n_step,0},{R.drawable.n_wood0,R.drawable.n_wood1,R.drawable.n_step},
			{R.drawable.n_stone,R.drawable.n_step,0}},
		{{R.drawable.n_rabbit0,R.drawable.n_rabbit1,R.drawable.n_step},{R.drawable.n_stone,R.drawable.n_step,0},
			{R.drawable.n_mall,R.drawable.n_step,0}}};
	
	public static Integer[][] npcXML={
		{R.raw.n_pao,R.raw.n_fire,R.raw.n_rabbit},
		{R.raw.n_fire,R.raw.n_wood,R.raw.n_stone},
		{R.raw.n_rabbit,R.raw.n_stone,R.raw.n_mall}};
	
	/**
	 * The start x of 1500 is past the 800 px canvas width, off the right edge.
	 */
	public static int[] npcInitCoord={1500,200};
	/**
	 * Five x values from 1250 to 1450 in steps of 50, paired with five y values from 260 to 460,
	 * also in steps of 50.
	 */
	public static int[] npcCoordX={1250,1300,1350,1400,1450};
	public static int[] npcCoordY={260,310,360,410,460};
	
	//boss坐标参数
	public static Integer[][] bossID={{R.drawable.boss1,R.drawable.b_step},{R.drawable.boss2,R.drawable.b_step},
		{R.drawable.boss3,R.drawable.b_step}};
	
	public static Integer[] bossXML={R.raw.boss1,R.raw.boss2,R.raw.boss3};
	
	/**
	 * Like the NPCs, the boss starts past the right edge of the canvas (x=1450).
	 */
	public static int[] bossCoord={1450,360};

	//道具箱坐标参数
	public static Integer[][] propBoxID={{R.drawable.p_ding,R.drawable.p_water,R.drawable.p_rope,R.drawable.p_hammer},
		{R.drawable.p_water,R.drawable.p_fire,R.drawable.p_pat,R.drawable.p_hammer},
		{R.drawable.p_rope,R.drawable.p_pat,R.drawable.p_magnet,R.drawable.p_hammer}};
	
	/**
	 * Same 3x4 shape as propBoxID, so [row][i] picks both image and XML; each row ends with the
	 * hammer.
	 */
	public static Integer[][] propBoxXML={{R.raw.p_ding,R.raw.p_water,R.raw.p_rope,R.raw.p_hammer},
		{R.raw.p_water,R.raw.p_fire,R.raw.p_pat,R.raw.p_hammer},
		{R.raw.p_rope,R.raw.p_pat,R.raw.p_magnet,R.raw.p_hammer}};
	/**
	 * Equal to the canvas size.
	 */
	public static int[] propBoxArea={800,480};
	public static int[] propBoxInitCoord={500,300};
	
	//基地
	public static Integer baseID=R.drawable.home_base_hit;
	public static Integer baseXML=R.raw.home_base_hit;
	
	//npc
	public static Integer npcHitID=R.drawable.n_hit;
	public static Integer npcHitXML=R.raw.n_hit;
	
	//npc消失动画
	public static Integer[] npcXiaoshiID={R.drawable.aa,R.drawable.bb,R.drawable.cc,R.drawable.ee,R.drawable.ff};
	public static Integer npcXiaoshiXML=R.raw.xiaoshi;
	 
	//火球
	public static Integer[] npcHuoQiuID={R.drawable.huoqiu0,R.drawable.huoqiu1,R.drawable.huoqiu2,R.drawable.huoqiu3};
	public static Integer npcHuoQiuXML=R.raw.huoqiu;
	
	//星星
	public static Integer starID=R.drawable.star;
	public static Integer starXML=R.raw.star;
	public static int[][] starCoord={{394,338},{384,253},{324,252},{611,243},{625,287},{677,242},{748,239}};
	/**
	 * One speed per star, matched by index with the seven starCoord points.
	 */
	public static int[] starSpeed={2,4,3,3,2,5,4};
	
	public static Integer[] flowerID={R.drawable.flower_red,R.drawable.flower_yellow};
	public static Integer[] flowerXML={R.raw.flower_red,R.raw.flower_yellow};
	/**
	 * Three positions but only two flower colours in flowerID.
	 */
	public static Integer[][] flowerCoord={{433,214},{726,203},{676,205}};
	
	//星星
	public static int[][] starCoord1={{102,113},{143,140},{134,158},{230,167},
		{317,104},{397,158},{415,149},{466,167},{475,113},{605,122},{697,140},{734,104}};
	/**
	 * Twelve speeds, one for each point of starCoord1.
	 */
	public static int[] starSpeed1={2,4,3,3,2,5,4,2,5,3,4,2};
	
	//蘑菇
	public static Integer mushroomID=R.drawable.mushroom;
	public static Integer mushroomXML=R.raw.mushroom;
	/**
	 * Two x values (876, 1040) lie beyond the 800 px canvas width.
	 */
	public static int[][] mushroomCoord={{371,428},{876,424},{1040,279}};
	
	public static Integer cloudID=R.drawable.cloud;

}
