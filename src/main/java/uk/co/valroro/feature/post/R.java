package uk.co.valroro.feature.post;

public final class R {
    public static final class id {
        public static int idAttachmentBarrier = 2131362017;
        public static int idAttachmentThumbnail = 2131362091;
        public static int idAttachmentCard = 2131362133;
        public static int idAttachmentRemoveCard = 2131362136;
        public static int idAttachmentTitle = 2131362405;
        public static int idAttachmentSubtitle = 2131362406;
        public static int idAttachmentIconOne = 2131362490;
        public static int idAttachmentIconTwo = 2131362552;
        public static int idAttachmentCardTwo = 2131362930;
        public static int idAttachmentIconThree = 2131363028;
        public static int idAttachmentLabel = 2131363041;
        public static int idAttachmentIconFour = 2131363093;
        public static int idFileProgressBarrier = 2131363313;
        public static int idAttachmentCardThree = 2131363419;
    }

    public static final class layout {
        public static int layoutListItemAttachment = 2131558617;
        public static int layoutListItemFile = 2131558618;
    }

    public static final class string {
        public static int stringResourceOne = 2131952345;
        public static int stringResourceTwo = 2131952346;
        public static int stringResourceThree = 2131952347;
        public static int stringResourceFour = 2131952348;
        public static int stringResourceFive = 2131952349;
        public static int post_files_document = 2131952529;
        public static int post_files_presentation_document = 2131952530;
        public static int post_files_spreadsheet_document = 2131952531;
        public static int post_try_again = 2131952532;
        public static int post_upload_failed_text = 2131952533;
    }
}
