package uk.co.valroro.lib.shimmerview;

public final class R {
  public static final class attr {
    public static int shimmerAttrOne = uk.co.valroro.disciple.R.attr.shimmerColor1;

    public static int shimmerAttrTwo = uk.co.valroro.disciple.R.attr.shimmerColor2;

    public static int shimmerColor1 = uk.co.valroro.disciple.R.attr.shimmerColor1;

    public static int shimmerColor2 = uk.co.valroro.disciple.R.attr.shimmerColor2;
  }

  public static final class id {
  }

  public static final class styleable {
    public static int[] shimmerViewAttrs = uk.co.valroro.disciple.R.styleable.ShimmerView;

    public static int shimmerViewFirstIndex = 0;

    public static int shimmerViewSecondIndex = 1;

    public static int shimmerViewThirdIndex = 2;

    public static int[] ShimmerView = uk.co.valroro.disciple.R.styleable.ShimmerView;

    public static int ShimmerView_shimmerColor1 = uk.co.valroro.disciple.R.styleable.ShimmerView_shimmerColor1;

    public static int ShimmerView_shimmerColor2 = uk.co.valroro.disciple.R.styleable.ShimmerView_shimmerColor2;

    public static int ShimmerView_shimmerShape = uk.co.valroro.disciple.R.styleable.ShimmerView_shimmerShape;
  }
}
