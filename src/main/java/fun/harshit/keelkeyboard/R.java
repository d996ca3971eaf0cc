package fun.harshit.keelkeyboard;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f040007;
        public static int ic_launcher_foreground = 0x7f040008;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_round = 0x7f090001;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0a0001;
        public static int subtype_english = 0x7f0a0052;
        public static int subtype_hindi = 0x7f0a0053;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_KeelKeyboard = 0x7f0b000a;

        public static int Theme_KeelKeyboard_Voice = 0x7f0b000b;

        private style() {
        }
    }

    public static final class xml {
        public static int data_extraction_rules = 0x7f0d0000;
        public static int file_paths = 0x7f0d0001;

        public static int method = 0x7f0d0002;

        private xml() {
        }
    }
}
