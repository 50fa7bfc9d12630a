package com.sylatro.cuttingtoolstest;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int fade_in = 0x7f02001c;
        public static final int fade_out = 0x7f02001d;
    }

    public static final class array {
        private array() {}

        public static final int materialGroupsArray = 0x7f030000;
        public static final int systemRigidityArray = 0x7f030001;
    }

    public static final class color {
        private color() {}

        public static final int blue_title = 0x7f060021;
        public static final int ic_grey = 0x7f060060;
        public static final int ic_tools_background = 0x7f060061;

        public static final int md_theme_dark_background = 0x7f0602b9;
        public static final int md_theme_dark_error = 0x7f0602ba;
        public static final int md_theme_dark_errorContainer = 0x7f0602bb;
        public static final int md_theme_dark_inverseOnSurface = 0x7f0602bc;
        public static final int md_theme_dark_inversePrimary = 0x7f0602bd;
        public static final int md_theme_dark_inverseSurface = 0x7f0602be;
        public static final int md_theme_dark_onBackground = 0x7f0602bf;
        public static final int md_theme_dark_onError = 0x7f0602c0;
        public static final int md_theme_dark_onErrorContainer = 0x7f0602c1;
        public static final int md_theme_dark_onPrimary = 0x7f0602c2;
        public static final int md_theme_dark_onPrimaryContainer = 0x7f0602c3;
        public static final int md_theme_dark_onSecondary = 0x7f0602c4;
        public static final int md_theme_dark_onSecondaryContainer = 0x7f0602c5;
        public static final int md_theme_dark_onSurface = 0x7f0602c6;
        public static final int md_theme_dark_onSurfaceVariant = 0x7f0602c7;
        public static final int md_theme_dark_onTertiary = 0x7f0602c8;
        public static final int md_theme_dark_onTertiaryContainer = 0x7f0602c9;
        public static final int md_theme_dark_outline = 0x7f0602ca;
        public static final int md_theme_dark_outlineVariant = 0x7f0602cb;
        public static final int md_theme_dark_primary = 0x7f0602cc;
        public static final int md_theme_dark_primaryContainer = 0x7f0602cd;
        public static final int md_theme_dark_scrim = 0x7f0602ce;
        public static final int md_theme_dark_secondary = 0x7f0602cf;
        public static final int md_theme_dark_secondaryContainer = 0x7f0602d0;
        public static final int md_theme_dark_shadow = 0x7f0602d1;
        public static final int md_theme_dark_surface = 0x7f0602d2;
        public static final int md_theme_dark_surfaceTint = 0x7f0602d3;
        public static final int md_theme_dark_surfaceVariant = 0x7f0602d4;
        public static final int md_theme_dark_tertiary = 0x7f0602d5;
        public static final int md_theme_dark_tertiaryContainer = 0x7f0602d6;

        public static final int md_theme_light_background = 0x7f0602d7;
        public static final int md_theme_light_error = 0x7f0602d8;
        public static final int md_theme_light_errorContainer = 0x7f0602d9;
        public static final int md_theme_light_inverseOnSurface = 0x7f0602da;
        public static final int md_theme_light_inversePrimary = 0x7f0602db;
        public static final int md_theme_light_inverseSurface = 0x7f0602dc;
        public static final int md_theme_light_onBackground = 0x7f0602dd;
        public static final int md_theme_light_onError = 0x7f0602de;
        public static final int md_theme_light_onErrorContainer = 0x7f0602df;
        public static final int md_theme_light_onPrimary = 0x7f0602e0;
        public static final int md_theme_light_onPrimaryContainer = 0x7f0602e1;
        public static final int md_theme_light_onSecondary = 0x7f0602e2;
        public static final int md_theme_light_onSecondaryContainer = 0x7f0602e3;
        public static final int md_theme_light_onSurface = 0x7f0602e4;
        public static final int md_theme_light_onSurfaceVariant = 0x7f0602e5;
        public static final int md_theme_light_onTertiary = 0x7f0602e6;
        public static final int md_theme_light_onTertiaryContainer = 0x7f0602e7;
        public static final int md_theme_light_outline = 0x7f0602e8;
        public static final int md_theme_light_outlineVariant = 0x7f0602e9;
        public static final int md_theme_light_primary = 0x7f0602ea;
        public static final int md_theme_light_primaryContainer = 0x7f0602eb;
        public static final int md_theme_light_scrim = 0x7f0602ec;
        public static final int md_theme_light_secondary = 0x7f0602ed;
        public static final int md_theme_light_secondaryContainer = 0x7f0602ee;
        public static final int md_theme_light_shadow = 0x7f0602ef;
        public static final int md_theme_light_surface = 0x7f0602f0;
        public static final int md_theme_light_surfaceTint = 0x7f0602f1;
        public static final int md_theme_light_surfaceVariant = 0x7f0602f2;
        public static final int md_theme_light_tertiary = 0x7f0602f3;
        public static final int md_theme_light_tertiaryContainer = 0x7f0602f4;
        public static final int seed = 0x7f06033c;
    }

    public static final class dimen {
        private dimen() {}

        public static final int bottomSpacer = 0x7f070052;
        public static final int boxCornerRadius = 0x7f070053;
        public static final int cardCornerRadius = 0x7f070054;
        public static final int decaMargin = 0x7f070060;
        public static final int decaTextSize = 0x7f070061;
        public static final int iconSize = 0x7f07009f;
        public static final int kiloMargin = 0x7f0700a3;
        public static final int microMargin = 0x7f07024d;
        public static final int microTextSize = 0x7f07024e;
        public static final int milliMargin = 0x7f07024f;
        public static final int milliTextSize = 0x7f070250;
        public static final int minCardHeight = 0x7f070251;
        public static final int minHeight = 0x7f070252;
        public static final int nanoMargin = 0x7f070319;
        public static final int textBoxHeight = 0x7f070329;
    }

    public static final class drawable {
        private drawable() {}

        public static final int icon_add = 0x7f080098;
        public static final int icon_arrow_back = 0x7f080099;
        public static final int icon_check = 0x7f08009a;
        public static final int icon_compare_arrows = 0x7f08009b;
        public static final int icon_content_copy = 0x7f08009c;
        public static final int icon_currency = 0x7f08009d;
        public static final int icon_delete = 0x7f08009e;
        public static final int icon_drilling = 0x7f08009f;
        public static final int icon_export = 0x7f0800a0;
        public static final int icon_import = 0x7f0800a1;
        public static final int icon_info = 0x7f0800a2;
        public static final int icon_milling = 0x7f0800a3;
        public static final int icon_pdf = 0x7f0800a4;
        public static final int icon_reorder = 0x7f0800a5;
        public static final int icon_save = 0x7f0800a6;
        public static final int icon_share = 0x7f0800a7;
        public static final int icon_threading = 0x7f0800a8;
        public static final int icon_turning = 0x7f0800a9;
        public static final int icon_upload_file = 0x7f0800aa;
        public static final int shape = 0x7f0800f4;
    }

    public static final class id {
        private id() {}

        public static final int acceptValue = 0x7f09000f;
        public static final int administrativeExpenses = 0x7f090048;
        public static final int alertInputText = 0x7f090049;
        public static final int alertTextBox = 0x7f09004a;
        public static final int amortizationPeriod = 0x7f090050;
        public static final int appBarLayout = 0x7f090055;
        public static final int approveReturn = 0x7f090056;
        public static final int bottomSpace = 0x7f090065;
        public static final int cardDate = 0x7f09006e;
        public static final int cardMachine = 0x7f09006f;
        public static final int cardName = 0x7f090070;
        public static final int cardOptions = 0x7f090071;
        public static final int cardTool = 0x7f090072;
        public static final int change_date_button = 0x7f09007c;
        public static final int chartFeedMin = 0x7f09007d;
        public static final int chartMachiningCost = 0x7f09007e;
        public static final int chartMachiningTime = 0x7f09007f;
        public static final int chartMaterialRemovalRate = 0x7f090080;
        public static final int chartRpm = 0x7f090081;
        public static final int chartSpeed = 0x7f090082;
        public static final int chartToolChangeCost = 0x7f090083;
        public static final int chartToolCost = 0x7f090084;
        public static final int chartToolCostPerPiece = 0x7f090085;
        public static final int chartToolLifeMin = 0x7f090086;
        public static final int chartToolLifePcs = 0x7f090087;
        public static final int chartTotalCost = 0x7f090088;
        public static final int chipA = 0x7f09008b;
        public static final int chipB = 0x7f09008c;
        public static final int chipGroup = 0x7f09008d;
        public static final int compareOkFab = 0x7f090096;
        public static final int comparePopup = 0x7f090097;
        public static final int copyPopup = 0x7f0900a1;
        public static final int creditInterest = 0x7f0900a5;
        public static final int creditPeriod = 0x7f0900a6;
        public static final int deletePopup = 0x7f0900b0;
        public static final int emptyScreenLayout = 0x7f0900d2;
        public static final int exportReports = 0x7f0900db;
        public static final int holder = 0x7f0900f8;
        public static final int holemakingNewFab = 0x7f0900f9;
        public static final int holemakingRecycler = 0x7f0900fa;
        public static final int holemakingSaveFab = 0x7f0900fb;
        public static final int iBox = 0x7f090100;
        public static final int iButton = 0x7f090101;
        public static final int iDescription = 0x7f090102;
        public static final int iDropList = 0x7f090103;
        public static final int iSwitch = 0x7f090104;
        public static final int ibBox = 0x7f090105;
        public static final int ibText = 0x7f090106;
        public static final int importReports = 0x7f09010e;
        public static final int insert = 0x7f090112;
        public static final int isBox = 0x7f090115;
        public static final int isDescription = 0x7f090116;
        public static final int isText = 0x7f090117;
        public static final int machineFloorArea = 0x7f090128;
        public static final int machinePrice = 0x7f090129;
        public static final int mainFragmentContainer = 0x7f09012a;
        public static final int material = 0x7f09012f;
        public static final int millingNewFab = 0x7f090147;
        public static final int millingRecycler = 0x7f090148;
        public static final int millingSaveFab = 0x7f090149;
        public static final int moveHandle = 0x7f090152;
        public static final int nestedScroll = 0x7f090172;
        public static final int numberOfShifts = 0x7f09017e;
        public static final int openFile = 0x7f090182;
        public static final int operationType = 0x7f090191;
        public static final int pager = 0x7f090196;
        public static final int pagerWithTabLayout = 0x7f090197;
        public static final int pdfPopup = 0x7f0901a0;
        public static final int powerConsumption = 0x7f0901a7;
        public static final int powerPrice = 0x7f0901a8;
        public static final int producer = 0x7f0901aa;
        public static final int rInfo = 0x7f0901ad;
        public static final int rLayout = 0x7f0901ae;
        public static final int rName = 0x7f0901af;
        public static final int rUnit = 0x7f0901b0;
        public static final int rValue = 0x7f0901b1;
        public static final int rentPrice = 0x7f0901b5;
        public static final int reorderPopup = 0x7f0901b6;
        public static final int reportComments = 0x7f0901b7;
        public static final int reportCoolant = 0x7f0901b8;
        public static final int reportCuttingDepth = 0x7f0901b9;
        public static final int reportCuttingWidth = 0x7f0901ba;
        public static final int reportDiameter = 0x7f0901bb;
        public static final int reportDrillingSwitch = 0x7f0901bc;
        public static final int reportFeedMin = 0x7f0901bd;
        public static final int reportFeedRev = 0x7f0901be;
        public static final int reportFeedTooth = 0x7f0901bf;
        public static final int reportHoleDepth = 0x7f0901c0;
        public static final int reportInnerDiameter = 0x7f0901c1;
        public static final int reportInsertEdges = 0x7f0901c2;
        public static final int reportInsertPrice = 0x7f0901c3;
        public static final int reportInterruptedCut = 0x7f0901c4;
        public static final int reportListCard = 0x7f0901c5;
        public static final int reportMachineCostPerHour = 0x7f0901c6;
        public static final int reportMachineName = 0x7f0901c7;
        public static final int reportMachiningCost = 0x7f0901c8;
        public static final int reportMachiningTime = 0x7f0901c9;
        public static final int reportMaterialRemovalRate = 0x7f0901ca;
        public static final int reportName = 0x7f0901cb;
        public static final int reportRpm = 0x7f0901cc;
        public static final int reportSolidToolPrice = 0x7f0901cd;
        public static final int reportSolidToolRegrinding = 0x7f0901ce;
        public static final int reportSolidToolSwitch = 0x7f0901cf;
        public static final int reportSpeed = 0x7f0901d0;
        public static final int reportSurfaceQuality = 0x7f0901d1;
        public static final int reportSurfaceSkin = 0x7f0901d2;
        public static final int reportSystemRigidity = 0x7f0901d3;
        public static final int reportTeethNumber = 0x7f0901d4;
        public static final int reportThreadIsMetric = 0x7f0901d5;
        public static final int reportThreadPitch = 0x7f0901d6;
        public static final int reportThreadTpi = 0x7f0901d7;
        public static final int reportToolChangeCost = 0x7f0901d8;
        public static final int reportToolChangeTime = 0x7f0901d9;
        public static final int reportToolCost = 0x7f0901da;
        public static final int reportToolCostPerPiece = 0x7f0901db;
        public static final int reportToolHolderDurability = 0x7f0901dc;
        public static final int reportToolHolderName = 0x7f0901dd;
        public static final int reportToolHolderPrice = 0x7f0901de;
        public static final int reportToolInsertName = 0x7f0901df;
        public static final int reportToolLifeMinutes = 0x7f0901e0;
        public static final int reportToolLifePieces = 0x7f0901e1;
        public static final int reportToolMaterial = 0x7f0901e2;
        public static final int reportToolProducer = 0x7f0901e3;
        public static final int reportToolSolidName = 0x7f0901e4;
        public static final int reportTotalCost = 0x7f0901e5;
        public static final int reportWorkpieceHardness = 0x7f0901e6;
        public static final int reportWorkpieceMaterial = 0x7f0901e7;
        public static final int reportWorkpieceMaterialGroup = 0x7f0901e8;
        public static final int reportWorkpieceName = 0x7f0901e9;
        public static final int resultAmortizationYear = 0x7f0901eb;
        public static final int resultCreditYear = 0x7f0901ec;
        public static final int resultMachineCost = 0x7f0901ed;
        public static final int resultPowerYear = 0x7f0901ee;
        public static final int resultRentYear = 0x7f0901ef;
        public static final int resultSalaryYear = 0x7f0901f0;
        public static final int resultServiceYear = 0x7f0901f1;
        public static final int resultSocialYear = 0x7f0901f2;
        public static final int resultWorkingHoursYear = 0x7f0901f3;
        public static final int salary = 0x7f0901fb;
        public static final int serviceExpenses = 0x7f090213;
        public static final int setCurrency = 0x7f090214;
        public static final int sharePopup = 0x7f090215;
        public static final int socialCharges = 0x7f090224;
        public static final int solid = 0x7f090225;
        public static final int tabLayout = 0x7f09023e;
        public static final int threadingNewFab = 0x7f09025d;
        public static final int threadingRecycler = 0x7f09025e;
        public static final int threadingSaveFab = 0x7f09025f;
        public static final int title = 0x7f090261;
        public static final int toolA = 0x7f090265;
        public static final int toolB = 0x7f090266;
        public static final int toolNames = 0x7f090267;
        public static final int topAppBar = 0x7f090269;
        public static final int turningNewFab = 0x7f090277;
        public static final int turningRecycler = 0x7f090278;
        public static final int turningSaveFab = 0x7f090279;
        public static final int utilizationRate = 0x7f09027f;
        public static final int workingDays = 0x7f09028d;
        public static final int workingHours = 0x7f09028e;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0c001c;
        public static final int alert_dialog_text_input = 0x7f0c001d;
        public static final int dropdown_item = 0x7f0c002e;
        public static final int fragment_compare = 0x7f0c002f;
        public static final int fragment_holemaking_list = 0x7f0c0030;
        public static final int fragment_holemaking_reorder_list = 0x7f0c0031;
        public static final int fragment_holemaking_report = 0x7f0c0032;
        public static final int fragment_machine_cost_per_hour = 0x7f0c0033;
        public static final int fragment_milling_list = 0x7f0c0034;
        public static final int fragment_milling_reorder_list = 0x7f0c0035;
        public static final int fragment_milling_report = 0x7f0c0036;
        public static final int fragment_threading_list = 0x7f0c0037;
        public static final int fragment_threading_reorder_list = 0x7f0c0038;
        public static final int fragment_threading_report = 0x7f0c0039;
        public static final int fragment_turning_list = 0x7f0c003a;
        public static final int fragment_turning_reorder_list = 0x7f0c003b;
        public static final int fragment_turning_report = 0x7f0c003c;
        public static final int input_button = 0x7f0c003f;
        public static final int input_dropdown_selector = 0x7f0c0040;
        public static final int input_selector = 0x7f0c0041;
        public static final int input_simple = 0x7f0c0042;
        public static final int input_switch = 0x7f0c0043;
        public static final int recyclerview_item = 0x7f0c007d;
        public static final int result_card = 0x7f0c007e;
        public static final int spacer = 0x7f0c0082;
        public static final int subresult_card = 0x7f0c0083;
        public static final int tool_card = 0x7f0c0085;
    }

    public static final class menu {
        private menu() {}

        public static final int popup_menu = 0x7f0e0000;
        public static final int reorder_menu = 0x7f0e0001;
        public static final int top_app_bar = 0x7f0e0002;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_cutting = 0x7f0f0000;
        public static final int ic_tools = 0x7f0f0001;
        public static final int ic_tools_foreground = 0x7f0f0002;
        public static final int ic_tools_round = 0x7f0f0003;
    }

    public static final class string {
        private string() {}

        public static final int addNewReport = 0x7f11001b;
        public static final int appName = 0x7f11001d;

        public static final int cannotCreateFile = 0x7f11002c;
        public static final int cannotExportReport = 0x7f11002d;
        public static final int cannotImportReport = 0x7f11002e;
        public static final int cannotOpenFile = 0x7f11002f;
        public static final int cannotSaveFile = 0x7f110030;
        public static final int changeDateButton = 0x7f110031;
        public static final int compareTitle = 0x7f110036;
        public static final int confirmDeleteMessage = 0x7f110037;
        public static final int confirmDeleteTitle = 0x7f110038;
        public static final int copySuffix = 0x7f110039;
        public static final int descriptionInfoIcon = 0x7f11003a;
        public static final int descriptionNewButton = 0x7f11003b;
        public static final int descriptionOkButton = 0x7f11003c;

        public static final int descriptionSaveButton = 0x7f11003d;
        public static final int exportReports = 0x7f110040;
        public static final int importReports = 0x7f110046;

        /* Info messages descriptions */

        public static final int infoAdministrativeExpenses = 0x7f110047;
        public static final int infoAmortizationPeriod = 0x7f110048;
        public static final int infoComments = 0x7f110049;
        public static final int infoCreditInterest = 0x7f11004a;
        public static final int infoCreditPeriod = 0x7f11004b;
        public static final int infoCuttingDepth = 0x7f11004c;
        public static final int infoCuttingWidth = 0x7f11004d;
        public static final int infoDiameter = 0x7f11004e;
        public static final int infoFeedMin = 0x7f11004f;
        public static final int infoFeedMinMilling = 0x7f110050;
        public static final int infoFeedRev = 0x7f110051;
        public static final int infoFeedTooth = 0x7f110052;
        public static final int infoHoleDepth = 0x7f110053;
        public static final int infoInnerDiameter = 0x7f110054;
        public static final int infoInsertEdges = 0x7f110055;
        public static final int infoInsertPrice = 0x7f110056;
        public static final int infoMachineCostPerHour = 0x7f110057;
        public static final int infoMachineFloorArea = 0x7f110058;
        public static final int infoMachineName = 0x7f110059;
        public static final int infoMachinePrice = 0x7f11005a;
        public static final int infoMachiningCost = 0x7f11005b;
        public static final int infoMachiningTime = 0x7f11005c;
        public static final int infoMaterialRemovalRate = 0x7f11005d;
        public static final int infoName = 0x7f11005e;
        public static final int infoNumberOfShifts = 0x7f11005f;
        public static final int infoPowerConsumption = 0x7f110060;
        public static final int infoPowerPrice = 0x7f110061;
        public static final int infoRentPrice = 0x7f110062;
        public static final int infoRpm = 0x7f110063;
        public static final int infoRpmThreadTpi = 0x7f110064;
        public static final int infoSalary = 0x7f110065;
        public static final int infoServiceExpenses = 0x7f110066;
        public static final int infoSocialCharges = 0x7f110067;
        public static final int infoSolidToolPrice = 0x7f110068;
        public static final int infoSolidToolRegrinding = 0x7f110069;
        public static final int infoSpeed = 0x7f11006a;
        public static final int infoSurfaceQuality = 0x7f11006b;
        public static final int infoTeethNumber = 0x7f11006c;
        public static final int infoThreadPitch = 0x7f11006d;
        public static final int infoToolChangeCost = 0x7f11006e;
        public static final int infoToolChangeTime = 0x7f11006f;
        public static final int infoToolCost = 0x7f110070;
        public static final int infoToolCostPerPiece = 0x7f110071;
        public static final int infoToolHolderDurability = 0x7f110072;
        public static final int infoToolHolderName = 0x7f110073;
        public static final int infoToolHolderPrice = 0x7f110074;
        public static final int infoToolInsertName = 0x7f110075;
        public static final int infoToolLifeMinutes = 0x7f110076;
        public static final int infoToolLifePieces = 0x7f110077;
        public static final int infoToolMaterial = 0x7f110078;
        public static final int infoToolProducer = 0x7f110079;
        public static final int infoToolSolidName = 0x7f11007a;
        public static final int infoTotalCost = 0x7f11007b;
        public static final int infoUtilizationRate = 0x7f11007c;
        public static final int infoWorkingDays = 0x7f11007d;
        public static final int infoWorkingHours = 0x7f11007e;
        public static final int infoWorkpieceHardness = 0x7f11007f;
        public static final int infoWorkpieceMaterial = 0x7f110080;
        public static final int infoWorkpieceName = 0x7f110081;

        /* Machine screen */

        public static final int machineAdministrativeCharges = 0x7f110093;
        public static final int machineAmortizationPeriod = 0x7f110094;
        public static final int machineAmortizationYear = 0x7f110095;
        public static final int machineCostPerHour = 0x7f110096;
        public static final int machineCreditInterest = 0x7f110097;
        public static final int machineCreditPeriod = 0x7f110098;
        public static final int machineCreditYear = 0x7f110099;
        public static final int machineMachineFloorArea = 0x7f11009a;
        public static final int machineNumberOfShifts = 0x7f11009b;
        public static final int machinePowerConsumption = 0x7f11009c;
        public static final int machinePowerPrice = 0x7f11009d;
        public static final int machinePowerYear = 0x7f11009e;
        public static final int machinePrice = 0x7f11009f;
        public static final int machineRentPrice = 0x7f1100a0;
        public static final int machineRentYear = 0x7f1100a1;
        public static final int machineSalary = 0x7f1100a2;
        public static final int machineSalaryYear = 0x7f1100a3;
        public static final int machineServiceExpenses = 0x7f1100a4;
        public static final int machineServiceYear = 0x7f1100a5;
        public static final int machineSocialCharges = 0x7f1100a6;
        public static final int machineSocialYear = 0x7f1100a7;
        public static final int machineUtilizationRate = 0x7f1100a8;
        public static final int machineWorkingDays = 0x7f1100a9;
        public static final int machineWorkingHours = 0x7f1100aa;
        public static final int machineWorkingHoursYear = 0x7f1100ab;

        /* Overflow menu */

        public static final int menuCompare = 0x7f1100c2;
        public static final int menuCopy = 0x7f1100c3;
        public static final int menuDelete = 0x7f1100c4;
        public static final int menuPdf = 0x7f1100c5;
        public static final int menuReorder = 0x7f1100c6;
        public static final int menuShare = 0x7f1100c7;
        public static final int no = 0x7f110106;

        public static final int noReportsHere = 0x7f110107;

        public static final int notEnoughDataFeedMin = 0x7f110108;
        public static final int notEnoughDataFeedMinMilling = 0x7f110109;
        public static final int notEnoughDataFeedMinThreading = 0x7f11010a;
        public static final int notEnoughDataFeedRev = 0x7f11010b;
        public static final int notEnoughDataFeedTooth = 0x7f11010c;
        public static final int notEnoughDataMachiningTime = 0x7f11010d;
        public static final int notEnoughDataRpm = 0x7f11010e;
        public static final int notEnoughDataSpeed = 0x7f11010f;
        public static final int notEnoughDataToolLifeMin = 0x7f110110;
        public static final int notEnoughDataToolLifePcs = 0x7f110111;
        public static final int ok = 0x7f110112;
        public static final int openReportFile = 0x7f110113;

        /* Operation types */

        public static final int operationHolemaking = 0x7f110114;
        public static final int operationMilling = 0x7f110115;
        public static final int operationThreading = 0x7f110116;
        public static final int operationTurning = 0x7f110117;
        public static final int optionsDots = 0x7f110118;

        /* PDF report */

        public static final int pdfAlertMessage = 0x7f11011e;
        public static final int pdfAlertName = 0x7f11011f;
        public static final int pdfConditions = 0x7f110120;
        public static final int pdfTool = 0x7f110121;
        public static final int pdfWorkpiece = 0x7f110122;

        public static final int reportComments = 0x7f110123;
        public static final int reportCoolant = 0x7f110124;
        public static final int reportCuttingDepth = 0x7f110125;
        public static final int reportCuttingWidth = 0x7f110126;
        public static final int reportDiameter = 0x7f110127;
        public static final int reportDrilling = 0x7f110128;
        public static final int reportEquals = 0x7f110129;
        public static final int reportFeedMin = 0x7f11012a;
        public static final int reportFeedRev = 0x7f11012b;
        public static final int reportFeedTooth = 0x7f11012c;
        public static final int reportHoleDepth = 0x7f11012d;
        public static final int reportInnerDiameter = 0x7f11012e;
        public static final int reportInsertEdges = 0x7f11012f;
        public static final int reportInsertPrice = 0x7f110130;
        public static final int reportInterruptedCut = 0x7f110131;

        public static final int reportMachineCostPerHour = 0x7f110132;

        public static final int reportMachineName = 0x7f110133;
        public static final int reportMachiningCost = 0x7f110134;

        public static final int reportMachiningTime = 0x7f110135;
        public static final int reportMaterialRemovalRate = 0x7f110136;
        public static final int reportName = 0x7f110137;
        public static final int reportRpm = 0x7f110138;
        public static final int reportSolidToolDescription = 0x7f110139;
        public static final int reportSolidToolPrice = 0x7f11013a;
        public static final int reportSolidToolRegrinding = 0x7f11013b;
        public static final int reportSpeed = 0x7f11013c;
        public static final int reportSurfaceQuality = 0x7f11013d;
        public static final int reportSurfaceSkin = 0x7f11013e;
        public static final int reportSystemRigidity = 0x7f11013f;
        public static final int reportTeethNumber = 0x7f110140;
        public static final int reportThreadPitch = 0x7f110141;
        public static final int reportThreadPitchType = 0x7f110142;
        public static final int reportThreadTpi = 0x7f110143;
        public static final int reportToolBodyDurability = 0x7f110144;
        public static final int reportToolBodyName = 0x7f110145;
        public static final int reportToolBodyPrice = 0x7f110146;
        public static final int reportToolChangeCost = 0x7f110147;
        public static final int reportToolChangeTime = 0x7f110148;
        public static final int reportToolCost = 0x7f110149;
        public static final int reportToolCostPerPiece = 0x7f11014a;
        public static final int reportToolHolderDurability = 0x7f11014b;
        public static final int reportToolHolderName = 0x7f11014c;
        public static final int reportToolHolderPrice = 0x7f11014d;
        public static final int reportToolInsertName = 0x7f11014e;
        public static final int reportToolLifeMinutes = 0x7f11014f;
        public static final int reportToolLifePieces = 0x7f110150;
        public static final int reportToolMaterial = 0x7f110151;
        public static final int reportToolProducer = 0x7f110152;
        public static final int reportToolSolidName = 0x7f110153;
        public static final int reportTotalCost = 0x7f110154;
        public static final int reportWorkpieceHardness = 0x7f110155;
        public static final int reportWorkpieceMaterial = 0x7f110156;
        public static final int reportWorkpieceMaterialGroup = 0x7f110157;
        public static final int reportWorkpieceName = 0x7f110158;

        /* Currency selection content */

        public static final int setCurrency = 0x7f11015d;
        public static final int setCurrencyMessage = 0x7f11015e;
        public static final int setCurrencyUnit = 0x7f11015f;

        /* Units of measurement */

        public static final int unitArea = 0x7f110163;
        public static final int unitCurrency = 0x7f110164;
        public static final int unitEdges = 0x7f110165;
        public static final int unitFeedMin = 0x7f110166;
        public static final int unitFeedRev = 0x7f110167;
        public static final int unitFeedTooth = 0x7f110168;
        public static final int unitHour = 0x7f110169;
        public static final int unitHours = 0x7f11016a;
        public static final int unitKwh = 0x7f11016b;
        public static final int unitMaterialRemovalRate = 0x7f11016c;
        public static final int unitMillimeter = 0x7f11016d;
        public static final int unitMinute = 0x7f11016e;
        public static final int unitMonth = 0x7f11016f;
        public static final int unitPercent = 0x7f110170;
        public static final int unitPieces = 0x7f110171;
        public static final int unitPower = 0x7f110172;
        public static final int unitRevolutions = 0x7f110173;
        public static final int unitSpeed = 0x7f110174;
        public static final int unitYear = 0x7f110175;
        public static final int unitYears = 0x7f110176;

        public static final int warningNameEmpty = 0x7f110177;
        public static final int warningUnableToSave = 0x7f110178;
        public static final int wrongFeedRpm = 0x7f110179;
        public static final int wrongSpeedRpmDiameter = 0x7f11017a;
        public static final int wrongToolLife = 0x7f11017b;
        public static final int yes = 0x7f11017c;
    }

    public static final class style {
        private style() {}

        public static final int Theme_CuttingToolsTest = 0x7f120221;

        public static final int addFab = 0x7f120467;

        public static final int cardOptions = 0x7f120468;

        /* Text block in cards */

        public static final int cardTextLevelA = 0x7f120469;
        public static final int cardTextLevelB = 0x7f12046a;
        public static final int cardTextLevelC = 0x7f12046b;

        /* Chips in result screen */

        public static final int chipStyle = 0x7f12046c;

        /* Compare */

        public static final int compareChart = 0x7f12046d;
        public static final int compareTextInBox = 0x7f12046e;

        /* Date button */

        public static final int dateButton = 0x7f12046f;

        /* Fab (main) */

        public static final int fab = 0x7f120470;

        public static final int fragmentTitle = 0x7f120471;

        public static final int horizontalLinearLayoutForInput = 0x7f120472;

        public static final int reportFullscreenLayout = 0x7f120473;

        /* Report list item card */

        public static final int reportListCard = 0x7f120474;

        /* Result screen */

        public static final int resultTextBlock = 0x7f120475;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
        public static final int file_provider_paths = 0x7f140002;
    }
}
