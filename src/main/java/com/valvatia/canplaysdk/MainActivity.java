/*
 * Hosts the Unity game inside an activity and connects it to a login-and-payment SDK reached
 * through MCApiFactory, and shows a privacy consent dialog on the first launch. SDK setup runs
 * only after the player agrees. The agreement is stored in the private preferences file "base"
 * under the key "isFirstStart", so later launches go straight to setup. The public methods Login,
 * Logout, RoleInfo and Pay each start an SDK call whose result comes back later through a callback
 * field. A successful login is sent on to the Unity object "Global", and its extra_param is saved
 * and attached to every later order, so a login should come before Pay. Lifecycle and back-key
 * events are passed to the SDK, and an emulator check runs at the end of onCreate.
 */
package com.valvatia.canplaysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.MCUtilsFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;
import com.mchsdk.open.RoleInfo;
import com.mchsdk.open.UploadRoleCallBack;
import com.mchsdk.paysdk.utils.ScreenshotUtils;
import com.unity3d.player.UnityPlayer;

/**
 * Its state is shared between callbacks and public methods. activity is set in onCreate, and
 * extra_param is written by loginCallback and read by Pay, so both depend on what has already
 * happened in the session.
 */
public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = "MainActivity";//日志打印TAG
    /**
     * Assigned in onCreate before anything else uses it. Every callback and public method passes
     * this reference to the SDK, so it is null only before onCreate runs.
     */
    private Activity activity;//activity实例
    /**
     * Written only in the success branch of loginCallback, so it stays null until the first
     * successful login. A second login replaces it.
     */
    private String extra_param;//下单透传参数
    /**
     * The field default of false is overwritten in onCreate. The stored preference, not this
     * default, decides whether the dialog appears.
     */
    Boolean isFirstStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;//实例化activity
        //隐私政策
        SharedPreferences base = getSharedPreferences("base", Context.MODE_PRIVATE);//初始化share
        // A missing key reads as true, so a fresh install or cleared app data shows the dialog.
        // Only the agree button stores false.
        isFirstStart = base.getBoolean("isFirstStart",true);//第一次启动游戏 会显示隐私协议文本信息
        if (isFirstStart) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("隐私协议");
            builder.setMessage("" +
                    "\"《示例互娱股份公司隐私政策》是由示例互娱（以下又称“我们”）与您共同缔结，主要是为您使用示例互娱所提供的产品和服务（包括正在提供和将来可能向用户提供的游戏服务和其他网络服务，以下统称为“示例互娱服务”）而制定。\n" +
                    "儿童特别说明：\n" +
                    "如果您是14周岁以下的未成年人，您需要和您的父母或其他监护人一起仔细阅读本《示例互娱隐私政策》及我们专门制定的《示例互娱儿童隐私保护声明》，并在您父母或其他监护人同意本《示例互娱隐私政策》和《示例互娱儿童隐私保护声明》全部条款之后使用示例互娱服务。\n" +
                    "儿童监护人特别说明：\n" +
                    "如果您是儿童用户的监护人，请您仔细阅读和选择是否同意本《示例互娱隐私政策》及我们专门制定的《示例互娱儿童隐私保护声明》。\n" +
                    "请您在仔细阅读、充分理解本《示例互娱隐私政策》后，选择是否同意。如您点击“同意”，即表示您同意我们按照《示例互娱隐私政策》的约定收集、使用和处理您和您监护的儿童的信息。\n" +
                    "我们提醒您，本政策中与您或您监护的儿童权益密切相关的重要条款，我们已采用加粗字体、标记颜色或其他合理方式来特别提醒您，请您重点查阅。\n" +
                    "如您在阅读本政策过程中有任何疑问或权利请求等个人信息相关事宜的，我们为您提供了专门的反馈渠道，具体参见本政策“联系我们”章节，我们会尽快为您处理。\n" +
                    "本《示例互娱隐私政策》主要向您说明：\n" +
                    "1.我们收集的信息以及SDK收集的信息\n" +
                    "2.信息的存储\n" +
                    "3.信息的安全\n" +
                    "4.我们如何使用信息\n" +
                    "5.COOKIES、日志档案和WEB BEACON政策\n" +
                    "6.对外提供\n" +
                    "7.您的权利\n" +
                    "8.变更\n" +
                    "9.未成年人保护\n" +
                    "10.联系我们\n" +
                    "1.我们收集的信息\n" +
                    "我们向您提供服务时会收集、储存或以其他合法方式使用下列与您有关的信息。如果您不提供相关信息，将无法注册成为我们的用户，或无法享受我们提供的部分或全部产品或服务，或无法达到相关服务拟达到的效果。您理解并同意，部分单项服务可能需要您在您的设备中开启特定的访问权限，以实现这些权限所涉及信息的收集和使用。我们会出于以下目的，收集和使用您以下的个人信息：\n" +
                    "1.1 我们会在您主动提供的情况下收集以下信息：\n" +
                    "1.1.1 您注册并登录账号时，需要按照我们的指引完成一系列注册或登录程序，在此过程中，您需要向我们提供手机号码或电子邮箱用于接受验证码匹配个人身份以完成注册/登录。您只有提供真实准确的上述信息，才能成功注册账号并使用示例互娱产品的核心功能；若您拒绝提供上述注册所必须的信息，将会导致您无法注册/登录，或在游戏过程中受到相应限制；此外，在您进行账号设置时，为了验证您的个人身份以保障您的账号和财产安全，我们将使用您的手机号码或电子邮箱用于接收验证码。\n" +
                    "1.1.2 为满足《国家新闻出版署关于防止未成年人沉迷网络游戏的通知》、\n" +
                    "《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》等相关法律法规政策及相关主管部门的实名制要求，您在注册账户或使用示例互娱服务时需要向我们提供姓名、电话号码及身份证明，该类信息属于敏感信息，拒绝提供实名认证信息能会导致您无法登录或在游戏过程中受到相应限制；为加强未成年保护措施，在特定情况下还需要提供您的面容特征信息以进行实人验证，拒绝提供实人认证信息可能会导致您在游戏过程中受到相应的防沉迷限制。\n" +
                    "1.1.3 您进行部分敏感的账号设置（包括修改密码、账号注销、修改绑定手机）时，为了保障您的账号和财产安全，您可能需要向我们提供身份证明以验证您的身份系账号本人，拒绝提供上述信息可能会导致您无法进行后续的账号设置。\n" +
                    "1.1.4 为向您提供示例互娱服务以外的其他增值服务，包括赠品、奖品、生日祝福，您同意向我们提供相关个人信息，包括寄件地址和生日，拒绝提供该信息只会导致您无法获得相关增值服务，不影响您正常使用示例互娱的其他功能。\n" +
                    "1.1.5 为向您提供第三方物流服务商的物流服务，您同意向我们提供相关个人信息，包括姓名、手机号码、地址信息，拒绝提供该信息只会导致您无法获得相关的物流服务，不影响您正常使用示例互娱的其他功能。\n" +
                    "1.2 为向您提供服务以及保护账户安全，我们会按照如下方式收集您在使用服务时主动提供的或因为使用服务而产生的信息：\n" +
                    "1.2.1 设备或软件信息。为了识别您的设备，保障您正常使用我们的服务，维护游戏基础功能的正常运行及保障您的账号安全，我们会收集您的移动设备、网页浏览器或用于接入我们产品或服务的其他程序所提供的配置信息、终端设备（包括手机、平板电脑、电脑、移动智能设备、家用游戏机、客户设备、无线路由器、操作系统及其他必备软、硬件或上网装置）所用的版本、设备唯一标识信息（IMEI）、SIM 信息（国家识别码）、IMSI、设备 ID、安卓 ID、CAID、开发者匿名设备标识符、应用匿名设备标识符、Android 告示标识、安装唯一标识、应用唯一标识、传感器信息（含传感器列表、加速度传感器、陀螺仪、磁场传感器、旋转矢量传感器、光线传感器）、硬盘信息、设备名称、设备序列号、设备类型和版本、系统类型和版本、设备型号、品牌、时区、系统国别、时间戳、电池状态、CPU 信息和架构、显卡信息、基带版本、是否Root/越狱、模拟器信息（仅 Android）、设备横竖屏信息（仅 iOS）、ROM 的唯一标识、设备屏幕分辨率及尺寸、系统启动时间、是否运行在模拟器、语言地区、游戏容量大小、设备内存、剩余内存、剩余内置和外置 SD 卡空间容量、应用 ID、网络信息（含本地网络状态、网络类型信息、网络环境、运营商信息、ICCID、IP 地址）、OAID、VAID、AAID 、UUID、IDFA、IDFV、WiFi信息（含 WiFi 列表、BSSID、SSID、MAC 地址）、检索应用程序、安装应用软件列表和信息、应用名称及版本、SDK 版本、运行列表及运行的进程信息、host 文件、SD 卡应用缓存目录下文件名列表、内存序列号、磁盘序列号、CPU序列号、网卡序列号。其中，设备唯一标识信息仅用于您在使用示例互娱服务过程中，为您提供安全保障功能而收集并使用；这类信息是为提供服务必须收集\n" +
                    "的基础信息；为了为您提供准确的交易服务，我们还会获取您的国际移动用户识别码（IMSI）、MEID 及 SIM 信息（SIM 卡序列号），以保障您的交易安全，收集上述信息为实现示例互娱游戏产品的消费功能所必需，否则将无法完成交\n" +
                    "易。为实现游戏相关功能以及游戏内场景画面的动画显示效果，我们会收集您设备的加速度传感器、陀螺仪信息；\n" +
                    "1.2.2 用户的游戏行为日志。为使您能够在客户端查看您的游戏历史记录，同时用于游戏运营统计分析、客服投诉处理及游戏安全分析我们会收集您的登录日志、物品日志、游戏对局信息、购买记录、交友记录，在获取您的同意后，我们可能把前述信息同步至该游戏后续版本或您正在使用的其他示例互娱服务中。此外，为了保障您的账号安全，在登录验证场景下，我们会收集并使用您在操作验证过程中所产生的光标移动速度以及点击位置信息；\n" +
                    "1.2.3 当您使用示例互娱游戏产品的消费功能时，我们会收集您的充值记录、消费记录信息，以便您查询您的交易记录，为您提供支付功能，同时尽最大程度保护您的虚拟物品安全。充值记录、消费记录属于敏感信息，收集上述信息为实现示例互娱游戏产品的消费功能所必需，否则将无法完成交易；\n" +
                    "1.2.4 基于为您的游戏账号提供安全保障，我们会收集您的游戏识别信息、游戏版本、硬件及操作系统信息、应用程序列表、当前运行任务信息、游戏和非游戏异常进程信息、游戏运行相关调用方式及信息、游戏界面是否存在其他外部程序、外部程序试图/已访问游戏的记录及数据、游戏运行相关的插件和文件信息、外部程序信息对游戏的影响，用于打击破坏游戏公平环境或干扰、破坏游戏服务正常进行的行为，用于检测盗版、扫描外挂、防止作弊；\n" +
                    "1.2.5 当您在游戏中通过文字、图片、语音和视频方式与其他玩家进行互动，我们可能会收集并保存您发送的上述信息内容用于过滤色情、暴力、政治、辱骂、恶意告示的不当内容，以此净化游戏环境，维护健康的上网环境；\n" +
                    "1.2.6 设备权限调用。我们在提供服务的过程中，基于服务的具体场景和功能，可能需要您开启一些设备访问权限。通常情况下，我们会在以下场景中收集和使用您的如下权限：\n" +
                    "1）相机（摄像头）访问权限，当您在应用内点击“反馈”进行拍照上传图文内容、实人认证及/或扫描二维码登录我们的产品或服务时，我们需要您授权我们访问您的相册及/或相机（摄像头）权限。如您拒绝授权，将会影响到您正常使用拍照上传功能、扫码登录功能及实人认证功能，但不会对您使用软件内的其他功能产生影响；\n" +
                    "2）读写储存空间（相册）权限，当您在应用内点击“反馈”上传您设备中的图片、视频或文件、将游戏画面或视频储存至您的设备中、进行实人验证或是获取游戏资源时，我们需要您授权我们访问您的存储空间（相册）权限。如您拒绝授权，将会影响到您正常使用图片、文件或视频的上传/或下载功能、实人认证的进行以及游戏资源的正常获取，但不会对您使用软件内的其他功能产生影响；\n" +
                    "a.若您使用了安卓 13 及以上的系统版本，我们将请求调用您设备的媒体权限（包括图片、视频的读取写入权限）以用于上述目的，而不再请求获取您的上述读写存储空间权限。如您拒绝授权，将会影响到您正常使用媒体的上传或下载功能，但不会对您使用软件内容的其他功能产生影响。\n" +
                    "3）网络权限，当您使用软件中联网功能时，我们需要您授权我们访问网络权限，否则，您将无法正常连接并使用互联网，但不会对您使用软件内的其他功能产生影响；\n" +
                    "4）手机/电话状态访问权限。当您使用游戏联运渠道登录我们的游戏产品时，我们需要您授权我们访问您的手机/电话状态从而获取您的唯一设备识别码，从而能够更好地保障您的账号安全或您实人认证信息的安全，但当您取消该授\n" +
                    "权后，我们将不再收集该信息，也无法再为您提供上述与之对应的服务；但除非您依照法律的规定删除了您的个人信息，否则您的取消行为不会影响我们基于您之前的授权进行的您个人信息的处理、存储；\n" +
                    "5）剪切板权限。当您从外部复制内容粘贴至我们的产品内、从产品内复制内容粘贴至产品内或外部时，我们会调用您的剪切板功能。\n" +
                    "6）通知权限。若您使用了安卓 13 及以上的系统版本，我们将请求调用您设备的通知权限，用于向您推送本应用的相关通知和活动邀请。若您拒绝授权，将会影响到您正常使用应用通知推送功能，但不会对您使用本应用内的其他功能产生影响；\n" +
                    "7）麦克风访问权限。当您在软件中录制上传视频内容时，我们需要您授权访问您的麦克风权限。如您拒绝授权，将会影响到您正常使用视频录制上传功能，但不会对您使用软件内的其他功能产生影响。\n" +
                    "\n" +
                    "1.3收集的SDK信息\n" +
                    "第三方 SDK 名称：Unity 3D\n" +
                    "应用场景： 框架\n" +
                    "可能收集的个人信息的类型：读取设备信息（设备型号、系统名称、系统版本、MAC 地址、IMEI、Android ID）、访问相机、应用安装列表、任务列表、网络状态信息、设备传感器列表\n" +
                    "第三方 SDK 提供方：Unity Technologies\n" +
                    "\n" +
                    "\"SDK名称：示例互娱SDK\n" +
                    "主体信息：示例互娱股份公司\n" +
                    "使用目的：登录、支付等游戏功能\n" +
                    "涉及个人信息类型：设备标识信息\n" +
                    "官方网址：http://www.studio.example/\n" +
                    "\"\n" +
                    "\"SDK名称：苹果登录SDK\n" +
                    "主体信息：苹果电子产品商贸(北京)有限公司\n" +
                    "使用目的：帮助用户使用Apple ID 轻松登录游戏\n" +
                    "涉及个人信息类型：设备标识信息、Apple ID\n" +
                    "官方网址：https://developer.apple.com/cn/sign-in-with-apple/\n" +
                    "\"\n" +
                    "\"SDK名称：微信 SDK\n" +
                    "主体信息：深圳市腾讯计算系统有限公司\n" +
                    "使用目的：为用户提供支付、登录、分享服务\n" +
                    "涉及个人信息类型：设备标识信息\n" +
                    "官方网址：https://weixin.qq.com/cgi-bin/readtemplate?lang=zh_CN&t=weixin_agreement&s=privacy\n" +
                    "\"\n" +
                    "\"SDK名称：QQ SDK\n" +
                    "主体信息：深圳市腾讯计算系统有限公司\n" +
                    "使用目的：登录、分享服务\n" +
                    "涉及个人信息类型：设备标识信息\n" +
                    "官方网址：https://wiki.connect.qq.com/qq%e4%ba%92%e8%81%94sdk%e9%9a%90%e7%a7%81%e4%bf%9d%e6%8a%a4%e5%a3%b0%e6%98%8e\n" +
                    "\"\n" +
                    "\"SDK名称：移动安全联盟统一设备标识sdk\n" +
                    "主体信息：电信终端产业协会移动安全工作委员会\n" +
                    "使用目的：移动智能终端补充设备标识体系\n" +
                    "涉及个人信息类型：电话状态访问权限\n" +
                    "官方网址：http://www.china-caa.org/digital/sdk/1\n" +
                    "\"\n" +
                    "第三方 SDK 名称:SDK(com.mchsdk.open、com.mchsdk.paysdk)应用场景: 框架\n" +
                    "可能收集的个人信息的类型:读取设备信息(设备型号、系统名称、系统版本、MAC地址、IME1、Android lD)、访问相机、应用安装列表、任务列表、网络状态信息、设备传感器列表\n" +
                    "第三方 SDK 提供方:示例互娱股份公司\n" +
                    "使用目的:玩家支付，日志监控以及数据分析\n" +
                    "\n" +
                    "第三方 SDK 名称:SDK(com.valvatia.canplaysdk)应用场景: 框架\n" +
                    "可能收集的个人信息的类型:读取设备信息(设备型号、系统名称、系统版本、MAC 地址、IME1、AndroidID)、访问相机、应用安装列表、任务列表、网络状态信息、设备传感器列表\n" +
                    "第三方 SDK 提供方:示例互娱股份公司使用目的:玩家账号登录，日志监控以及数据分析\n" +
                    "\"SDK名称：支付宝支付sdk\n" +
                    "主体信息：支付宝（中国）网络技术有限公司\n" +
                    "使用目的：支付服务\n" +
                    "涉及个人信息类型：IMEI/IMSI、SIM卡序列号/MAC地址、android_id）、网络信息（SSID、BSSID）、运营商信息、已安装应用包名、运行列表信息、传感器列表、设备序列号、DEVICE ID\n" +
                    "官方网址：https://render.alipay.com/p/f/fd-jm7jym6r/alipay/multi-agreement.html\n" +
                    "\"\n" +
                    "\"SDK名称：今日头条广告 SDK\n" +
                    "主体信息：北京巨量引擎网络技术有限公司\n" +
                    "使用目的：广告数据监测和投放\n" +
                    "涉及个人信息类型：电话状态访问权限,文件读取权限,获取MAC地址\n" +
                    "官方网址：https://ad.oceanengine.com\n" +
                    "\"\n" +
                    "\"SDK名称：广点通SDK\n" +
                    "主体信息：深圳市腾讯计算系统有限公司\n" +
                    "使用目的：广告数据监测和投放\n" +
                    "涉及个人信息类型：电话状态访问权限,文件读取权限,获取MAC地址\n" +
                    "官方网址：https://e.qq.com/success/\n" +
                    "\"\n" +
                    "\"SDK名称：快手广告监测SDK\n" +
                    "主体信息：北京快手科技有限公司\n" +
                    "使用目的：广告数据监测和投放\n" +
                    "涉及个人信息类型：电话状态访问权限,获取MAC地址\n" +
                    "官方网址：https://ad.e.kuaishou.com/user-agreement\n" +
                    "\"\n" +
                    "\"SDK名称：阿里汇川广告SDK\n" +
                    "主体信息：阿里巴巴集团控股有限公司\n" +
                    "使用目的：广告数据监测和投放\n" +
                    "涉及个人信息类型：电话状态访问权限,文件读取权限\n" +
                    "官方网址：https://e.uc.cn/sso/static/pages/policy/hcUserAgreement.html\n" +
                    "\"\n" +
                    "\"SDK名称：热云广告归因SDK\n" +
                    "主体信息：北京热云科技有限公司\n" +
                    "使用目的：广告数据监测和投放\n" +
                    "涉及个人信息类型：电话状态访问权限,文件读取权限\n" +
                    "官方网址：https://www.trackingio.com/home.html\n" +
                    "\"\n" +
                    "\"SDK名称：穿山甲广告SDK\n" +
                    "主体信息：北京巨量引擎网络技术有限公司\n" +
                    "使用目的：应用内激励视频广告展示及播放\n" +
                    "涉及个人信息类型：获取地理位置权限,获取应用列表权限,电话状态访问权限,磁盘读写权限\n" +
                    "官方网址：https://ad.e.kuaishou.com/user-agreement\n" +
                    "\"\n" +
                    "\"SDK名称：快手广告联盟SDK\n" +
                    "主体信息：北京快手科技有限公司\n" +
                    "使用目的：应用内激励视频广告展示及播放\n" +
                    "涉及个人信息类型：获取地理位置权限,获取应用列表权限,电话状态访问权限,磁盘读写权限\n" +
                    "官方网址：https://ad.e.kuaishou.com/user-agreement\n" +
                    "\"\n" +
                    "\"SDK名称：移动推送 SDK\n" +
                    "主体信息：深圳市腾讯计算机系统有限公司\n" +
                    "使用目的：在移动终端设备进行消息推送\n" +
                    "涉及个人信息类型：设备信息(手机型号，系统类型、系统版本等)用于标签化推送以及识别是否是真机、网络信息(网络类型)支持根据不同网络类型进行不同类型推送、账号绑定信息(根据您所选用的不同推送渠道，QQ号、微信Union ID、 手机号、邮箱等)用于根据账号信息进行推送\n" +
                    "官方网址：https://cloud.tencent.com/product/tpns\n" +
                    "\"\n" +
                    "\"SDK名称：小米推送 SDK\n" +
                    "主体信息：小米科技有限责任公司\n" +
                    "使用目的：对小米品牌手机消息推送\n" +
                    "涉及个人信息类型：网络状态信息、设备信息、存储信息\n" +
                    "官方网址：https://privacy.mi.com/all/zh_CN/\n" +
                    "\"\n" +
                    "\"SDK名称：华为推送 SDK\n" +
                    "主体信息：华为技术有限公司\n" +
                    "使用目的：对华为品牌手机消息推送\n" +
                    "涉及个人信息类型：网络状态信息、设备信息、存储信息、位置信息\n" +
                    "官方网址：https://www.huawei.com/cn/privacy-policy\n" +
                    "\"\n" +
                    "\"SDK名称：OPPO 推送 SDK\n" +
                    "主体信息：欧珀广东移动通信有限公司\n" +
                    "使用目的：对 OPPO 品牌手机消息推送\n" +
                    "涉及个人信息类型：设备信息\n" +
                    "官方网址：https://privacy.oppo.com/cn/policy/\n" +
                    "\"\n" +
                    "\"SDK名称：vivo 推送 SDK\n" +
                    "主体信息：维沃移动通信有限公司\n" +
                    "使用目的：对 vivo 品牌手机消息推送\n" +
                    "涉及个人信息类型：设备信息\n" +
                    "官方网址：https://www.vivo.com.cn/about-vivo/privacy-policy\n" +
                    "\"\n" +
                    "\"SDK名称：魅族推送 SDK\n" +
                    "主体信息：魅族科技有限公司\n" +
                    "使用目的：对魅族品牌手机消息推送\n" +
                    "涉及个人信息类型：设备信息\n" +
                    "官方网址：https://i.flyme.cn/privacy?lang=zh_CN\n" +
                    "\"\n" +
                    "\"SDK名称：APNs SDK\n" +
                    "主体信息：苹果电子产品商贸(北京)有限公司\n" +
                    "使用目的：对苹果品牌手机消息推送\n" +
                    "涉及个人信息类型：设备信息\n" +
                    "官方网址：https://www.apple.com/legal/privacy/en-ww/\n" +
                    "\"\n" +
                    "\"SDK名称：极验 onelogin SDK\n" +
                    "主体信息：武汉极意网络科技有限公司\n" +
                    "使用目的：通过三网运营商底层SIM识别功能，完成本机号码一键登录功能\n" +
                    "涉及个人信息类型：设备信息、电话状态访问权限、存储信息、位置信息、网络状态信息\n" +
                    "官方网址：https://www.geetest.com/\n" +
                    "\"\n" +
                    "\"SDK名称：热云 ThinkingAnalytics SDK\n" +
                    "主体信息：北京热云科技有限公司\n" +
                    "使用目的：广告投放数据分析\n" +
                    "涉及个人信息类型：iOS广告标识符（IDFA和IDFV）、安卓广告主标识符（Android ID）、网卡地址（MAC）、IP地址、国际移动设备识别码（IMEI）、移动设备识别码（MEID）、匿名设备标识码（OAID）、设备型号、终端制造厂商、终端设备操作系统版本、IP地址、陀螺仪、运行列表、运营商信息、IMEI、IMSI\n" +
                    "官方网址：http://newdoc.trackingio.com/AndroidSDK.html\n" +
                    "\"\n" +
                    "\"SDK名称：移动智能终端补充设备标识体系统一调用SDK\n" +
                    "主体信息：中国信息通信研究院泰尔终端实验室、移动安全联盟\n" +
                    "使用目的：追踪广告效果时的广告效果\n" +
                    "涉及个人信息类型：匿名设备标识符（OAID）\n" +
                    "官方网址：www.msa-alliance.cn/col.jsp?id=120\n" +
                    "1.4获取了设备传感器信息\n" +
                    "应用场景： 框架\n" +
                    "可能收集的个人信息的类型：读取设备信息（设备型号、系统名称、系统版本、MAC 地址、IMEI、Android ID）、访问相机、应用安装列表、任务列表、网络状态信息、设备传感器列表\n" +
                    "\n" +
                    "2.信息的存储\n" +
                    "2.1信息存储的方式和期限\n" +
                    "我们会通过安全的方式存储您的信息，包括本地存储（例如利用APP进行数据缓存）、数据库和服务器日志。一般情况下，我们只会在为实现服务目的所必需的时间内或法律法规规定的条件下存储您的个人信息。\n" +
                    "2.2信息存储的地域\n" +
                    "我们会按照法律法规规定，将境内收集的用户个人信息存储于中国境内。\n" +
                    "2.3产品或服务停止运营时的通知\n" +
                    "当我们的产品或服务发生停止运营的情况时，我们将根据相关法律法规规定进行公告通知，依法保障您的合法权益。\n" +
                    "3.信息安全\n" +
                    "3.1安全保护措施\n" +
                    "我们努力为用户的信息安全提供保障，以防止信息的泄露、丢失、不当使用、未经授权访问和披露等。我们使用多方位的安全保护措施，以确保用户的个人信息保护处于合理的安全水平。\n" +
                    "我们使用的技术手段包括但不限于防火墙、加密（例如SSL）、去标识化或匿名化处理、访问控制措施等。\n" +
                    "我们建议您在使用产品和服务时充分注意对个人信息的保护，我们也会提供多种安全功能来协助您保护自己的个人信息安全。\n" +
                    "3.2安全事件处置措施\n" +
                    "若发生个人信息泄露等安全事件，我们会启动应急预案，阻止安全事件扩大。安全事件发生后，我们会以公告、推送通知或邮件等形式告知您安全事件的基本情况、我们即将或已经采取的处置措施和补救措施，以及我们对您的应对建议。如果难以实现逐一告知，我们将通过公告等方式发布警示。\n" +
                    "4.我们如何使用信息\n" +
                    "我们严格遵守法律法规的规定以及与用户的约定，按照本政策所述使用收集的信息。\n" +
                    "4.1信息使用规则\n" +
                    "我们会按照如下规则使用收集的信息：\n" +
                    "1)我们会根据我们收集的信息向您提供各项功能与服务，包括基础游戏功能、玩家互动功能、直播功能、消费功能等；\n" +
                    "2)我们会根据您使用示例互娱产品的频率和其他情况、故障信息、性能信息等分析我们产品运行的稳定性、安全性，并优化我们的产品。\n" +
                    "4.2告知变动目的后征得同意的方式\n" +
                    "我们将会在本政策所涵盖的用途内使用收集的信息。如我们使用您的个人信息，超出了与收集时所声称的目的及具有直接或合理关联的范围，我们将在使用您的个人信息前，再次向您告知并征得您的明示同意。\n" +
                    "5.对外提供\n" +
                    "5.1除本政策及《用户协议》规定的情形之外，我们不会主动共享、提供或转让您的个人信息至关联主体外的第三方，如存在其他共享、提供或转让您的个人信息或您需要我们将您的个人信息共享、提供或转让至关联主体外的第三方情形时，我们会直接或间接通过该第三方征得您对上述行为的明示同意。\n" +
                    "即使有前款规定，如果您使用我们代理的境内外游戏的，我们可能会将您在游戏中产生的日志及相关信息（如登录日志等）提供给开发主体或相关第三方，用于游戏安全分析，帮助完善游戏服务，进一步优化用户的游戏体验。\n" +
                    "我们不会向合作伙伴分享可用于识别您个人身份的信息（例如您的姓名或电子邮件地址），除非您明确授权。\n" +
                    "5.2除本政策以及《用户协议》另有规定外，我们不会对外公开披露所收集的个人信息。如必须公开披露时，我们会向您告知此次公开披露的目的、披露信息的类型及可能涉及的敏感信息，并征得您的明示同意。\n" +
                    "5.3根据相关法律法规及国家标准，以下情形中，我们可能会共享、转让、公开披露个人信息无需取得您的同意：\n" +
                    "1)为订立、履行个人作为一方当事人的合同所必需，或者按照依法制定的劳动规章制度和依法签订的集体合同实施人力资源管理所必需；\n" +
                    "2)为履行法定职责或者法定义务所必需；\n" +
                    "3)为应对突发公共卫生事件，或者紧急情况下为保护自然人的生命健康和财产安全所必需；\n" +
                    "4)为公共利益实施新闻报道、舆论监督等行为，在合理的范围内处理个人信息；\n" +
                    "5)依照本法规定在合理的范围内处理个人自行公开或者其他已经合法公开的个人信息；\n" +
                    "6)法律、行政法规规定的其他情形。\n" +
                    "6.您的权利\n" +
                    "在您使用示例互娱服务期间，我们可能会根据法律法规的规定或依您的请求，提供途径以便您能依法撤回、查阅、复制、转移、更正、补充、删除您的相关个人信息。\n" +
                    "7.变更\n" +
                    "我们可能会适时对本政策进行修订。当本政策的条款发生变更时，我们会在版本更新时以适当的方式向您提示变更后的政策。请您仔细阅读变更后的政策，您继续使用示例互娱服务表示您同意我们按照更新后的政策收集、处理或使用您的个人信息。\n" +
                    "8.未成年人保护\n" +
                    "我们会积极按照国家防沉迷政策要求，通过启用防沉迷系统保护未成年人的合法权益。我们会通过实名身份等信息校验判断相关账号的实名信息是否为未成年人，进而决定是否将此账号纳入到防沉迷体系中。另外，我们会收集您的登录时间、游戏时长等信息，通过从系统层面自动干预和限制未成年人游戏时间、启用强制下线功能等方式，引导未成年人合理游戏，帮助未成年人健康上网。\n" +
                    "若您是未成年人的法定监护人，请您关注您所监护的未成年人是否是在取得您的授权同意之后使用示例互娱服务或提供其个人信息。如果您对您所监护的未成年人的个人信息有疑问，请与我们联系\n" +
                    "若您是不满14周岁的儿童，为保护儿童个人信息，我们还发布了《示例互娱儿童隐私保护声明》。儿童及其监护人在使用示例互娱服务前，还应仔细阅读《示例互娱儿童隐私保护声明》。只有在取得监护人对《示例互娱儿童隐私保护声明》的同意后，您方可使用示例互娱服务。\n" +
                    "9.联系我们\n" +
                    "当您有其他的投诉、建议、未成年人个人信息相关问题时，请与我们联系。\n" +
                    " 联系邮箱:privacy@studio.example。\n" +
                    "示例互娱");
            // A non-cancelable dialog ignores the back key and touches outside it, so the player
            // can only leave it through one of the two buttons.
            builder.setCancelable(false);//弹窗强制点击
            builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The flag is not written on refusal, so the process ends with consent still
                    // pending and the dialog appears again on the next launch.
                    Process.killProcess(Process.myPid());//强制关闭程序
                }
            });
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is saved before the SDK starts. commit writes to disk
                    // synchronously, so the choice is stored even if a later step fails.
                    SharedPreferences.Editor edit = base.edit();
                    edit.putBoolean("isFirstStart", false);
                    edit.commit();
                    // Same order as the returning-player branch: init registers the logout and
                    // real-name callbacks before the device getters in sdkUtils are called.
                    sdkInit();//init初始化
                    sdkUtils();//sdk工具类
                    //加入白名单 请求忽略电池优化
                    try {
                        // Asks for the battery-optimization exemption only when the app does not
                        // already have it, so players who granted it before see no settings
                        // screen.
                        if (!((PowerManager) getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(activity.getPackageName())) {

                            // If no activity on the device handles this action, startActivity
                            // throws; the empty catch discards that so the consent flow still
                            // completes.
                            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            // The "package:" URI tells the system settings screen which app the
                            // exemption request is for.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // show() returns at once without waiting for an answer; sdkInit and sdkUtils wait for
            // the agree button, so nothing is read before consent.
            builder.show();//弹窗

        } else {
            // Returning player who agreed on an earlier launch: setup runs at once and no dialog
            // is built.
            sdkInit();//init初始化
            sdkUtils();//sdk工具类
        }
        // Runs in both branches right after the consent dialog is shown, not after it is answered.
        // On a detected emulator, a second blocking dialog can therefore appear on a first launch.
        CheckEmulator();//模拟器检测
    }
    /**
     * Handles the asynchronous result of Login. Code 1 is treated as success and -1 as failure.
     * Any other code is ignored, so Unity gets no message in that case.
     */
    private IGPUserObsv loginCallback = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            // The code comes from the result object; the switch below decides what reaches the
            // game.
            int code = result.getmErrCode();//登录返回状态码
            switch (code) {
                case 1:
                    // 获取用户ID
                    String user_ID = result.getAccountNo();
                    // 获取token
                    String token = result.getToken();
                    // 获取extra_param
                    extra_param = result.getExtra_param();
                    //登录账号发送到unity
                    UnityPlayer.UnitySendMessage("Global", "onLoginSuccess", "{\"user_id\":\"" + user_ID + "\", \"token\":\"" + token + "\"}");
                    break;
                case -1:
                    //SDK业务逻辑
                    MCApiFactory.getMCApi().stopFloating(activity);//停球
                    Log.w(TAG, "登录失败");
                    break;
                default:
                    break;
            }
        }
    };
    //登录
    public void Login() {
        // Starts the SDK login. This call returns before the player finishes, and the outcome
        // arrives later in loginCallback.
        MCApiFactory.getMCApi().startlogin(activity, loginCallback);
    }

    /**
     * Registered once in sdkInit rather than passed to Logout. An empty or null status is ignored.
     * "1" stops the floating button and notifies Unity through onLogoutSuccess; any other value is
     * only logged.
     */
    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String status) {
            //SDK业务逻辑
            if (TextUtils.isEmpty(status)) {
                return;
            }
            // The literal comes first, so this comparison cannot throw; the empty case has already
            // returned above.
            if ("1".equals(status)) {
                MCApiFactory.getMCApi().stopFloating(activity);//停球
                //注销账号
                UnityPlayer.UnitySendMessage("Global", "onLogoutSuccess", "sdk注销回调：注销成功");
            } else {
                Log.e(TAG, "sdk注销回调：注销失败");
            }
        }
    };
    //退出账号
    public void Logout() {
        // No callback is passed here; the result reaches logoutCallback only through the
        // registration in sdkInit, so sdkInit must have run first.
        MCApiFactory.getMCApi().loginout(activity);
    }

    /**
     * Only the exact string "1" counts as success; null or any other text takes the failure log.
     * The game is not told the outcome either way.
     */
    private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {
        @Override
        public void onUploadComplete(String message) {
            if ("1".equals(message)) {
                Log.i(TAG, "sdk上传角色回调：上传角色成功");
            } else {
                Log.e(TAG, "sdk上传角色回调：上传角色失败");
            }
        }
    };
    //创建角色 登录提交角色信息
    public void RoleInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName, String roleCombat) {
        // Copies the six caller strings unchanged into the SDK role object; there is no validation
        // or defaulting here.
        RoleInfo rolInfo = new RoleInfo();
        //区服ID
        rolInfo.setServerId(serverId);
        //区服名称
        rolInfo.setServerName(serverName);
        //角色名称
        rolInfo.setRoleName(roleName);
        //角色ID
         rolInfo.setRoleId(roleId);
        //角色等级
        rolInfo.setRoleLevel(roleLevel);
        //角色战力
        rolInfo.setRoleCombat(roleCombat);
        // Upload result is reported asynchronously to uploadRoleCallBack.
        MCApiFactory.getMCApi().uploadRole(rolInfo, uploadRoleCallBack);
    }

    /**
     * Here the success status is "0", unlike the "1" used by the logout and role-upload callbacks.
     * An empty status is ignored and the result is only logged; Unity is not notified.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String status) {
            //SDK业务逻辑
            if (TextUtils.isEmpty(status)) {
                return;
            }
            if ("0".equals(status)) {
                Log.i(TAG, "sdk支付回调：支付成功");
            } else {
                Log.e(TAG, "sdk支付回调：支付失败");
            }
        }
    };
    //支付下单
    public void Pay(String orderId, String productId, String productName, int quantity, float price, String roleId, String roleName, String roleLevel, String serverId, String serverName, String chanuid) {
        //扩展字段
        int localizedPrice = Math.round(price * 100);
        // Example: orderId "A1", chanuid "U9", roleId "R3", productId "P1" and price 6.0 give
        // {"orderid":"A1", "accountuid":"U9",
        // "characteruid":"R3","clienttype":"android","product_id":"P1","LocalizedPrice":"600"}.
        // The cents value is quoted as a string, and inputs are inserted unescaped.
        String extend_info = "{\"orderid\":\"" + orderId + "\", \"accountuid\":\"" + chanuid + "\", \"characteruid\":\"" + roleId + "\",\"clienttype\":\"android\",\"product_id\":\"" + productId + "\",\"LocalizedPrice\":\"" + localizedPrice + "\"}";
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(productName);//商品名称
        // The product name doubles as the description because the caller supplies no separate
        // text.
        orderInfo.setProductDesc(productName);//商品详细描述
        // Amount is in cents, computed the same way as localizedPrice and rounded to the nearest
        // cent. A price of 30.0 gives 3000 and 1.05 gives 105. Change both together or the two
        // values disagree.
        orderInfo.setAmount(Math.round(price*100));//金额 单位分
        orderInfo.setServerName(serverName);// 区服名称
        orderInfo.setGameServerId(serverId);// 区服id
        orderInfo.setRoleName(roleName);//角色名称
        orderInfo.setRoleId(roleId);//角色ID
        orderInfo.setRoleLevel(roleLevel);//角色等级
        // This is the value saved by the last successful login; it is null if no login has
        // succeeded in this process.
        orderInfo.setExtra_param(extra_param);//下单透传参数
        orderInfo.setExtendInfo(extend_info);//扩展字段
        // Hands the order to the SDK; the payment outcome arrives later in payCallback.
        MCApiFactory.getMCApi().pay(activity, orderInfo, payCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the same request and result codes are
        // given to the SDK screenshot helper.
        super.onActivityResult(requestCode, resultCode, data);

        //截屏结果交给SDK处理
        ScreenshotUtils.getInstance().ActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MCApiFactory.getMCApi().isLogin();
        // Each return to the foreground is reported to the SDK after the Unity activity has
        // resumed.
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating button is stopped whenever the activity leaves the foreground.
        MCApiFactory.getMCApi().stopFloating(activity);//停球
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes the stop event on to the SDK after the base class has handled it.
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK after the base class has torn down the activity.
        MCApiFactory.getMCApi().onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is caught. super.onKeyDown is skipped for it, so the SDK
        // exit dialog and mExitObsv decide whether the game closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击返回键
            MCApiFactory.getMCApi().exitDialog(activity, mExitObsv);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only result code -2 ends the game. It stops the floating button, finishes the activity and
     * then ends the process with System.exit. Any other code leaves the game running.
     */
    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult mGPExitResult) {
            // -2：SDK默认关闭退出界面回调
            if (mGPExitResult.mResultCode == -2) {
                MCApiFactory.getMCApi().stopFloating(activity);//停球
                finish();
                System.exit(0);
            }
        }
    };
    //init初始化
    private void sdkInit() {
        // Init must come before the callback registrations below, and it runs only after consent,
        // from either branch of onCreate.
        MCApiFactory.getMCApi().init(this, true);

        //注册账号注销回调
        MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
        //实名认证回调
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);

    }
    /**
     * Registered in sdkInit. It reads the age status and birthday from static fields of
     * AuthenticationResult rather than from the argument. Only status 2 leads to an action, an
     * info log that includes the birthday.
     */
    private RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {
        @Override
        public void authenticationResult(AuthenticationResult authenticationResult) {
            // SDK业务逻辑
            int status_code = AuthenticationResult.AgeStatus;
            String UserBirthday = AuthenticationResult.UserBirthday;
            if (status_code == 2) {
                Log.i(TAG, "sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + UserBirthday);
            }
        }

    };
    //读取SDK及设备信息
    private void sdkUtils() {
        // Each getter result is discarded; these calls run only after consent, from either branch
        // of onCreate.
        MCUtilsFactory.getInstance(activity).getSDKVersion();
        MCUtilsFactory.getInstance(activity).getPhoneModel();
        MCUtilsFactory.getInstance(activity).getOS();
        MCUtilsFactory.getInstance(activity).getResolution();
        MCUtilsFactory.getInstance(activity).getNetOperator();
        MCUtilsFactory.getInstance(activity).getNetMode();
        MCUtilsFactory.getInstance(activity).getDeviceNo();



    }
    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the base class handle the result first, then the same codes go to doNext.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    // 权限判断方法
    private void doNext(int requestCode, int[] grantResults) {
        // Reacts only to request code 1 and checks only the first permission in the result.
        if (requestCode == 1) {
            // 请求被取消时 grantResults 为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //表示权限授权成功，进行下一步操作
                Log.i(TAG, "IMEI码：" + MCUtilsFactory.getInstance(activity).getDeviceNo());
            }
        }
    }
    //禁止模拟器游戏运行
    private void CheckEmulator() {
        // When the check reports an emulator, a dialog with only an exit button blocks play.
        if (CheckSimulator.isEmulator(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("模拟器上运行失败，请使用手机体验游戏。");
            builder.setCancelable(false);//弹窗强制点击
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Ends the process right away, without the finish or SDK cleanup that the
                    // back-key exit path performs.
                    Process.killProcess(Process.myPid());//强制关闭程序
                }
            });
            builder.show();//弹窗
        }
    }


}
