package unnamed;

/**
 * 数据处理工具类：数据处理
 */
public final class MathUtil
{

	/**
	 * roundDecimal:将一个double值进行四舍五入只保留小数点后的几位数字.
	 * 
	 * @param beRoundToNum
	 *            待进行四舍五入处理的浮点数
	 * @param decimalPlaces
	 *            在小数点后需要保留的位数
	 * @return double 将beRoundToNum保留decimalPlace位小数并进行四舍五入后的结果
	 */
	public static double roundDecimal(double beRoundToNum, int decimalPlaces)
	{
		/* 首先，把beRoundToNum转化成字符数组 */
		String doubleNum = Double.toString(beRoundToNum);
		int expPos = doubleNum.indexOf('E');
		if (expPos > 0)
		{
			// Exponent form, e.g. 1.5E-4, is written out as 0.00015 so that each digit stands in
			// its own decimal place.
			boolean negative = doubleNum.charAt(0) == '-';
			StringBuffer digits = new StringBuffer(doubleNum.substring(negative ? 1 : 0, expPos));
			digits.deleteCharAt(1);
			int point = 1 + Integer.parseInt(doubleNum.substring(expPos + 1));
			while (point < 1)
			{
				digits.insert(0, '0');
				point++;
			}
			while (point >= digits.length())
			{
				digits.append('0');
			}
			doubleNum = (negative ? "-" : "") + digits.insert(point, '.').toString();
		}
		double value = 0;

		int pointPos = doubleNum.indexOf("."); // 得到beRoundToNum的小数点下标
		char[] doubleChar = doubleNum.toCharArray();

		/* 需要被四舍五入的位置超出数字范围，那么就将bereRoundedNum数值原样返回 */
		if (pointPos + 1 + decimalPlaces >= doubleChar.length)
			return beRoundToNum;

		// The digit just after the last kept place decides rounding, e.g. 1.2345 with 2 places
		// looks at 4 and gives 1.23.
		if (Character.digit(doubleChar[pointPos + decimalPlaces + 1], 10) < 5)
		// beRoundToNum的round位置的下一位小于5，执行直接舍去
		{
			for (int i = pointPos + decimalPlaces + 1; i < doubleChar.length; ++i)
			{
				doubleChar[i] = 0;
			}
			value = Double.parseDouble(new String(doubleChar));
		}
		else
		// beRoundToNum的round位置的下一位大于等于5，执行直接进1
		{
			for (int i = pointPos + decimalPlaces + 1; i < doubleChar.length; ++i)
			{
				doubleChar[i] = 0;// 把roundToPos以后的数字全部置0，便于直接进1操作
			}
			if (decimalPlaces == 0)// 舍去小数点时，由于小数部分被舍去，整数部分应当进1
			{
				// The whole part gains one, away from zero for a negative number, so a 9 carries.
				double whole = Double.parseDouble(new String(doubleChar, 0, pointPos));
				value = doubleChar[0] == '-' ? whole - 1 : whole + 1;
			}
			else
			// 正常进1操作
			{
				int temp = 0;
				// A 9 that would become 10 carries: the original value is rounded again with one
				// place fewer, e.g. 1.96 with 1 place gives 2.0.
				if ((temp = Character.digit(doubleChar[pointPos + decimalPlaces], 10) + 1) == 10)
				{// 当前置为需要被进1的位置
					// 需要对前置进行进1操作
					doubleChar[pointPos + decimalPlaces] = '0';
					// 涉及到需要对前置位进行进1处理，那么就需要递归调用了
					value = roundDecimal(beRoundToNum, decimalPlaces - 1);
				}// 当前置为不需要被进1的时候，直接将当前位进1吧
				else
				{
					doubleChar[pointPos + decimalPlaces] = String.valueOf(temp).charAt(0);
					value = Double.parseDouble(new String(doubleChar));
				}
			}
		}

		return value;
	}

}
