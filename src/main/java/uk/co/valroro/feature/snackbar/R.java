package uk.co.valroro.feature.snackbar;

public final class R {

    public static final class string {

        public static int snackbarActionLabel = 2131952247;
        public static int snackbarMessage = 2131952453;
    }
}
