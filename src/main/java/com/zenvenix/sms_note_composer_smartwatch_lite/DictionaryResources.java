/*
 * Holds fixed int identifiers, one named after each code in LanguageFragment.languageCodes, plus
 * gtm_analytics. Nothing here computes, checks or reads them. As compile-time constants, their
 * values are copied inline wherever they are used.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

public final class DictionaryResources
{
	public static final int dico_cs=2131034112;
	public static final int dico_de=2131034113;
	public static final int dico_du=2131034114;
	public static final int dico_en=2131034115;
	public static final int dico_es=2131034116;
	public static final int dico_fr=2131034117;
	public static final int dico_it=2131034118;
	public static final int dico_no=2131034119;
	public static final int dico_pl=2131034120;
	public static final int dico_pt=2131034121;
	public static final int dico_ro=2131034122;
	public static final int dico_sv=2131034123;
	public static final int gtm_analytics=2131034124;
}
