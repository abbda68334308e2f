/*
 * Builds a fixed table of countries at construction time as three parallel lists of names, areas
 * and capitals, where one index names the same country in all three and entries run from the
 * largest area to the smallest. Two lookups map a whole-number area onto that table by scanning
 * the area list from index 0 upward. getNextCountryIndex finds the country whose area lies in the
 * last unit below the given value. getCurCountryIndex finds the smaller entry of the adjacent pair
 * whose areas bracket the value. Both report a miss as -1, so a caller has to test for -1 before
 * indexing any of the lists.
 */
package jalvazo.cropcapture;

import java.util.ArrayList;

/**
 * Nothing in this class changes the lists after the constructor fills them, so both lookups depend
 * on the order and equal lengths set up there.
 */
public class Countries {
	//Countries by descending size, down to the smallest, the Vatican City
	//Area in kilometers squared
 
	public ArrayList<String> g_CountryNames;
	/**
	 * Areas are held as Number because the literals added below are boxed to Integer for whole
	 * values and to Double for decimal ones such as 692.7. Readers therefore convert with
	 * floatValue() rather than assuming one boxed type. Element i is the area of the country at
	 * index i of g_CountryNames.
	 */
	public ArrayList<Number> g_CountrySizes;
	/**
	 * Capital of the country at the same index. No method here reads it, so its only rule is to
	 * keep each entry in the same position as its name and area.
	 */
	public ArrayList<String> g_CountryCapitals;
	
	/**
	 * Each block of three add calls appends one country to all three lists, so a block must stay
	 * whole. Adding a name without its area and capital would shift every later index out of line.
	 * Blocks also have to stay in descending area order, which both lookups need. After the last
	 * block each list holds 192 entries, from index 0 (Russia) to 191 (Vatican City).
	 */
	public Countries()
	{
		// The lists start empty and are filled only by the appends that follow, so their sizes
		// grow together block by block.
		g_CountryNames = new ArrayList<String> ();
		g_CountrySizes = new ArrayList<Number> ();
		g_CountryCapitals = new ArrayList<String> ();
		
		// Index 0, holding the largest area. No adjacent pair has an upper bound above this value,
		// so getCurCountryIndex falls through to -1 for larger inputs such as 20000000.
		g_CountryNames.add("Russia");
		// This value is above 2^24, where float stops representing every integer. Because it is
		// even and below 2^25, floatValue() still converts it exactly. Every other whole area here
		// is below 2^24 and also converts exactly.
		g_CountrySizes.add(17075400);
		g_CountryCapitals.add("Moscow");
		
		// Index 1. getCurCountryIndex returns this index for every area from this value up to
		// Russia's, because the Russia–Canada pair is the first one tested.
		g_CountryNames.add("Canada");
		g_CountrySizes.add(9976140);
		g_CountryCapitals.add("Ottawa");
		
		g_CountryNames.add("USA");
		g_CountrySizes.add(9826675);
		g_CountryCapitals.add("Washington, D.C.");
		
		g_CountryNames.add("China");
		g_CountrySizes.add(9596961);
		g_CountryCapitals.add("Beijing");
		
		g_CountryNames.add("Brazil");
		g_CountrySizes.add(8547906);
		g_CountryCapitals.add("Bras\u221a\u2260lia");

		g_CountryNames.add("Australia");
		g_CountrySizes.add(7741220);
		g_CountryCapitals.add("Canberra");
		
		g_CountryNames.add("India");
		g_CountrySizes.add(3287590);
		g_CountryCapitals.add("New Delhi");
		
		g_CountryNames.add("Congo-Zaire");
		g_CountrySizes.add(3079841);
		g_CountryCapitals.add("Kinshasa");
		
		g_CountryNames.add("Argentina");
		g_CountrySizes.add(2766890);
		g_CountryCapitals.add("Buenos Aires");
		
		g_CountryNames.add("Kazakhstan");
		g_CountrySizes.add(2727300);
		g_CountryCapitals.add("Astana");
		
		g_CountryNames.add("Algeria");
		g_CountrySizes.add(2381740);
		g_CountryCapitals.add("Algiers");
		
		g_CountryNames.add("Saudi Arabia");
		g_CountrySizes.add(2149690);
		g_CountryCapitals.add("Riyadh");
		
		g_CountryNames.add("Mexico");
		g_CountrySizes.add(1972550);
		g_CountryCapitals.add("Mexico City");
		
		g_CountryNames.add("Indonesia");
		g_CountrySizes.add(1904556);
		g_CountryCapitals.add("Jakarta");
		
		g_CountryNames.add("Sudan");
		g_CountrySizes.add(1861484);
		g_CountryCapitals.add("Khartoum");
		
		g_CountryNames.add("Libya");
		g_CountrySizes.add(1759540);
		g_CountryCapitals.add("Tripoli");
		
		g_CountryNames.add("Iran");
		g_CountrySizes.add(1648000);
		g_CountryCapitals.add("Tehran");
		
		g_CountryNames.add("Mongolia");
		g_CountrySizes.add(1565000);
		g_CountryCapitals.add("Ulan Bator");
		
		g_CountryNames.add("Peru");
		g_CountrySizes.add(1285220);
		g_CountryCapitals.add("Lima");
		
		g_CountryNames.add("Chad");
		g_CountrySizes.add(1284000);
		g_CountryCapitals.add("N'Djamena");
		
		g_CountryNames.add("Niger");
		g_CountrySizes.add(1267000);
		g_CountryCapitals.add("Niamey");
		
		g_CountryNames.add("Angola");
		g_CountrySizes.add(1246700);
		g_CountryCapitals.add("Luanda");
		
		g_CountryNames.add("Mali");
		g_CountrySizes.add(1240000);
		g_CountryCapitals.add("Bamako");
		
		g_CountryNames.add("South Africa");
		g_CountrySizes.add(1219912);
		g_CountryCapitals.add("Pretoria");
		
		g_CountryNames.add("Colombia");
		g_CountrySizes.add(1197411);
		g_CountryCapitals.add("Bogot\u221a\u00b0");
		
		g_CountryNames.add("Ethiopia");
		g_CountrySizes.add(1127127);
		g_CountryCapitals.add("Addis Ababa");
		
		g_CountryNames.add("Bolivia");
		g_CountrySizes.add(1098580);
		g_CountryCapitals.add("Sucre");
		
		g_CountryNames.add("Mauritania");
		g_CountrySizes.add(1030700);
		g_CountryCapitals.add("Nouakchott");
		
		g_CountryNames.add("Egypt");
		g_CountrySizes.add(1001450);
		g_CountryCapitals.add("Cairo");
		
		g_CountryNames.add("Tanzania");
		g_CountrySizes.add(948087);
		g_CountryCapitals.add("Dodoma");
		
		g_CountryNames.add("Nigeria");
		g_CountrySizes.add(923768);
		g_CountryCapitals.add("Abuja");
		
		g_CountryNames.add("Venezuela");
		g_CountrySizes.add(912050);
		g_CountryCapitals.add("Caracas");
		
		g_CountryNames.add("Namibia");
		g_CountrySizes.add(825418);
		g_CountryCapitals.add("Windhoek");
		
		g_CountryNames.add("Pakistan");
		g_CountrySizes.add(803940);
		g_CountryCapitals.add("Islamabad");
		
		g_CountryNames.add("Mozambique");
		g_CountrySizes.add(801590);
		g_CountryCapitals.add("Maputo");
		
		g_CountryNames.add("Turkey");
		g_CountrySizes.add(780580);
		g_CountryCapitals.add("Ankara");
		
		g_CountryNames.add("Chile");
		g_CountrySizes.add(756950);
		g_CountryCapitals.add("Santiago");
		
		g_CountryNames.add("Zambia");
		g_CountrySizes.add(752614);
		g_CountryCapitals.add("Lusaka");
		
		g_CountryNames.add("Myanmar");
		g_CountrySizes.add(678500);
		g_CountryCapitals.add("Naypyidaw");
		
		g_CountryNames.add("Afghanistan");
		g_CountrySizes.add(647500);
		g_CountryCapitals.add("Kabul");
		
		g_CountryNames.add("Somalia");
		g_CountrySizes.add(637657);
		g_CountryCapitals.add("Mogadishu");
		
		g_CountryNames.add("Ukraine");
		g_CountrySizes.add(603700);
		g_CountryCapitals.add("Kiev");
		
		g_CountryNames.add("Botswana");
		g_CountrySizes.add(600370);
		g_CountryCapitals.add("Gaborone");
		
		g_CountryNames.add("Madagascar");
		g_CountrySizes.add(587040);
		g_CountryCapitals.add("Antananarivo");
		
		g_CountryNames.add("Kenya");
		g_CountrySizes.add(582650);
		g_CountryCapitals.add("Nairobi");
		
		g_CountryNames.add("France");
		g_CountrySizes.add(547030);
		g_CountryCapitals.add("Paris");
		
		g_CountryNames.add("Yemen");
		g_CountrySizes.add(527970);
		g_CountryCapitals.add("Sana'a");
		
		g_CountryNames.add("Thailand");
		g_CountrySizes.add(514000);
		g_CountryCapitals.add("Bangkok");
		
		g_CountryNames.add("Spain");
		g_CountrySizes.add(504782);
		g_CountryCapitals.add("Madrid");
		
		g_CountryNames.add("Turkmenistan");
		g_CountrySizes.add(488100);
		g_CountryCapitals.add("Ashgabat");
		
		g_CountryNames.add("Cameroon");
		g_CountrySizes.add(475440);
		g_CountryCapitals.add("Yaound\u221a\u00a9");
		
		g_CountryNames.add("New Guinea");
		g_CountrySizes.add(462840);
		g_CountryCapitals.add("Port Moresby");
		
		g_CountryNames.add("Sweden");
		g_CountrySizes.add(449964);
		g_CountryCapitals.add("Stockholm");
		
		g_CountryNames.add("Uzbekistan");
		g_CountrySizes.add(447400);
		g_CountryCapitals.add("Tashkent");
		
		g_CountryNames.add("Morocco");
		g_CountrySizes.add(446550);
		g_CountryCapitals.add("Rabat");
		
		g_CountryNames.add("Iraq");
		g_CountrySizes.add(437072);
		g_CountryCapitals.add("Baghdad");
		
		g_CountryNames.add("Paraguay");
		g_CountrySizes.add(406750);
		g_CountryCapitals.add("Asunci\u221a\u2265n");
		
		g_CountryNames.add("Zimbabwe");
		g_CountrySizes.add(390580);
		g_CountryCapitals.add("Harare");
		
		g_CountryNames.add("Japan");
		g_CountrySizes.add(377835);
		g_CountryCapitals.add("Tokyo");
		
		g_CountryNames.add("Germany");
		g_CountrySizes.add(357021);
		g_CountryCapitals.add("Berlin");
		
		g_CountryNames.add("Finland");
		g_CountrySizes.add(337030);
		g_CountryCapitals.add("Helsinki");
		
		g_CountryNames.add("Malaysia");
		g_CountrySizes.add(329750);
		g_CountryCapitals.add("Kuala Lumpur");
		
		g_CountryNames.add("Vietnam");
		g_CountrySizes.add(329560);
		g_CountryCapitals.add("Hanoi");
		
		g_CountryNames.add("Norway");
		g_CountrySizes.add(324220);
		g_CountryCapitals.add("Oslo");
		
		g_CountryNames.add("Ivory Coast");
		g_CountrySizes.add(322460);
		g_CountryCapitals.add("Yamoussoukro");
		
		g_CountryNames.add("Poland");
		g_CountrySizes.add(312685);
		g_CountryCapitals.add("Warsaw");
		
		g_CountryNames.add("Oman");
		g_CountrySizes.add(309500);
		g_CountryCapitals.add("Muscat");
		
		g_CountryNames.add("Italy");
		g_CountrySizes.add(301230);
		g_CountryCapitals.add("Rome");
		
		g_CountryNames.add("Philippines");
		g_CountrySizes.add(300000);
		g_CountryCapitals.add("Manila");
		
		g_CountryNames.add("Ecuador");
		g_CountrySizes.add(283560);
		g_CountryCapitals.add("Quito");
		
		g_CountryNames.add("Burkina Faso");
		g_CountrySizes.add(274200);
		g_CountryCapitals.add("Ouagadougou");
		
		g_CountryNames.add("New Zealand");
		g_CountrySizes.add(268680);
		g_CountryCapitals.add("Wellington");
		
		g_CountryNames.add("Gabon");
		g_CountrySizes.add(267667);
		g_CountryCapitals.add("Libreville");
		
		g_CountryNames.add("Guinea");
		g_CountrySizes.add(245857);
		g_CountryCapitals.add("Conakry");
		
		g_CountryNames.add("United Kingdom");
		g_CountrySizes.add(244110);
		g_CountryCapitals.add("London");
		
		g_CountryNames.add("Ghana");
		g_CountrySizes.add(238540);
		g_CountryCapitals.add("Accra");
		
		g_CountryNames.add("Romania");
		g_CountrySizes.add(237500);
		g_CountryCapitals.add("Bucharest");
		
		g_CountryNames.add("Laos");
		g_CountrySizes.add(236800);
		g_CountryCapitals.add("Vientiane");
		
		g_CountryNames.add("Uganda");
		g_CountrySizes.add(236040);
		g_CountryCapitals.add("Kampala");
		
		g_CountryNames.add("Guyana");
		g_CountrySizes.add(214970);
		g_CountryCapitals.add("Georgetown");
		
		g_CountryNames.add("Belarus");
		g_CountrySizes.add(207600);
		g_CountryCapitals.add("Minsk");
		
		g_CountryNames.add("Kyrgyzstan");
		g_CountrySizes.add(198500);
		g_CountryCapitals.add("Bishkek");
		
		g_CountryNames.add("Senegal");
		g_CountrySizes.add(196190);
		g_CountryCapitals.add("Dakar");
		
		g_CountryNames.add("Syria");
		g_CountrySizes.add(185180);
		g_CountryCapitals.add("Damascus");
		
		g_CountryNames.add("Cambodia");
		g_CountrySizes.add(181040);
		g_CountryCapitals.add("Phnom Penh");
		
		g_CountryNames.add("Uruguay");
		g_CountrySizes.add(176220);
		g_CountryCapitals.add("Montevideo");
		
		g_CountryNames.add("Tunisia");
		g_CountrySizes.add(163610);
		g_CountryCapitals.add("Tunis");
		
		g_CountryNames.add("Suriname");
		g_CountrySizes.add(163270);
		g_CountryCapitals.add("Paramaribo");
		
		g_CountryNames.add("Nepal");
		g_CountrySizes.add(147181);
		g_CountryCapitals.add("Kathmandu");
		
		g_CountryNames.add("Bangladesh");
		g_CountrySizes.add(144000);
		g_CountryCapitals.add("Dhaka");
		
		g_CountryNames.add("Tajikistan");
		g_CountrySizes.add(143100);
		g_CountryCapitals.add("Dushanbe");
		
		g_CountryNames.add("Greece");
		g_CountrySizes.add(131940);
		g_CountryCapitals.add("Athens");
		
		g_CountryNames.add("Nicaragua");
		g_CountrySizes.add(129494);
		g_CountryCapitals.add("Managua");
		
		g_CountryNames.add("Rwanda");
		g_CountrySizes.add(126338);
		g_CountryCapitals.add("Kigali");
		
		g_CountryNames.add("Eritrea");
		g_CountrySizes.add(121320);
		g_CountryCapitals.add("Asmara");
		
		g_CountryNames.add("North Korea");
		g_CountrySizes.add(120540);
		g_CountryCapitals.add("Pyongyang");
		
		g_CountryNames.add("Malawi");
		g_CountrySizes.add(118480);
		g_CountryCapitals.add("Lilongwe");
		
		g_CountryNames.add("Benin");
		g_CountrySizes.add(112620);
		g_CountryCapitals.add("Porto-Novo");
	
		g_CountryNames.add("Honduras");
		g_CountrySizes.add(112090);
		g_CountryCapitals.add("Tegucigalpa");
		
		g_CountryNames.add("Liberia");
		g_CountrySizes.add(111370);
		g_CountryCapitals.add("Monrovia");
		
		g_CountryNames.add("Bulgaria");
		g_CountrySizes.add(110910);
		g_CountryCapitals.add("Sofia");
		
		g_CountryNames.add("Guatemala");
		g_CountrySizes.add(108890);
		g_CountryCapitals.add("Guatemala City");
		
		g_CountryNames.add("Iceland");
		g_CountrySizes.add(103000);
		g_CountryCapitals.add("Reykjav\u221a\u2260k");
		
		g_CountryNames.add("Cuba");
		g_CountrySizes.add(100860);
		g_CountryCapitals.add("Havana");
		
		g_CountryNames.add("South Korea");
		g_CountrySizes.add(98480);
		g_CountryCapitals.add("Seoul");
		
		g_CountryNames.add("Hungary");
		g_CountrySizes.add(93030);
		g_CountryCapitals.add("Budapest");
		
		g_CountryNames.add("Jordan");
		g_CountrySizes.add(92300);
		g_CountryCapitals.add("Amman");
		
		g_CountryNames.add("Portugal");
		g_CountrySizes.add(88941);
		g_CountryCapitals.add("Lisbon");
		
		g_CountryNames.add("Serbia");
		g_CountrySizes.add(88361);
		g_CountryCapitals.add("Belgrade");
		
		g_CountryNames.add("Azerbaijan");
		g_CountrySizes.add(86600);
		g_CountryCapitals.add("Baku");
		
		g_CountryNames.add("Austria");
		g_CountrySizes.add(83858);
		g_CountryCapitals.add("Vienna");
		
		g_CountryNames.add("Arab Emirates");
		g_CountrySizes.add(82880);
		g_CountryCapitals.add("Abu Dhabi");
		
		g_CountryNames.add("Czech Republic");
		g_CountrySizes.add(78866);
		g_CountryCapitals.add("Prague");
		
		g_CountryNames.add("Panama");
		g_CountrySizes.add(78200);
		g_CountryCapitals.add("Panama City");
		
		g_CountryNames.add("Sierra Leone");
		g_CountrySizes.add(71740);
		g_CountryCapitals.add("Freetown");
		
		g_CountryNames.add("Ireland");
		g_CountrySizes.add(70273);
		g_CountryCapitals.add("Dublin");
		
		g_CountryNames.add("Georgia");
		g_CountrySizes.add(69700);
		g_CountryCapitals.add("Tbilisi");
		
		g_CountryNames.add("Sri Lanka");
		g_CountrySizes.add(65610);
		g_CountryCapitals.add("Sri Jayawardenepura Kotte");
		
		g_CountryNames.add("Lithuania");
		g_CountrySizes.add(65200);
		g_CountryCapitals.add("Vilnius");
		
		g_CountryNames.add("Latvia");
		g_CountrySizes.add(64589);
		g_CountryCapitals.add("Riga");
		
		g_CountryNames.add("Togo");
		g_CountrySizes.add(56785);
		g_CountryCapitals.add("Lom\u221a\u00a9");
		
		g_CountryNames.add("Croatia");
		g_CountrySizes.add(56542);
		g_CountryCapitals.add("Zagreb");
		
		g_CountryNames.add("Bosnia-Herzegovina");
		g_CountrySizes.add(51129);
		g_CountryCapitals.add("Sarajevo");
	
		g_CountryNames.add("Costa Rica");
		g_CountrySizes.add(51100);
		g_CountryCapitals.add("San Jos\u221a\u00a9");
		
		g_CountryNames.add("Slovakia");
		g_CountrySizes.add(48845);
		g_CountryCapitals.add("Bratislava");
		
		g_CountryNames.add("Dominican Republic");
		g_CountrySizes.add(48730);
		g_CountryCapitals.add("Santo Domingo");
		
		g_CountryNames.add("Bhutan");
		g_CountrySizes.add(47000);
		g_CountryCapitals.add("Thimphu");
		
		g_CountryNames.add("Estonia");
		g_CountrySizes.add(45226);
		g_CountryCapitals.add("Tallinn");
		
		g_CountryNames.add("Denmark");
		g_CountrySizes.add(43094);
		g_CountryCapitals.add("Copenhagen");
		
		g_CountryNames.add("Netherlands");
		g_CountrySizes.add(41526);
		g_CountryCapitals.add("Amsterdam");
		
		g_CountryNames.add("Switzerland");
		g_CountrySizes.add(41210);
		g_CountryCapitals.add("Bern");
		
		g_CountryNames.add("Guinea-Bissau");
		g_CountrySizes.add(36120);
		g_CountryCapitals.add("Bissau");
		
		g_CountryNames.add("Taiwan");
		g_CountrySizes.add(35980);
		g_CountryCapitals.add("Taipei");
		
		g_CountryNames.add("Moldova");
		g_CountrySizes.add(33843);
		g_CountryCapitals.add("Chi\u00bb\u00f4in\u0192\u00c9u");
		
		g_CountryNames.add("Belgium");
		g_CountrySizes.add(32545);
		g_CountryCapitals.add("Brussels");
		
		g_CountryNames.add("Lesotho");
		g_CountrySizes.add(30355);
		g_CountryCapitals.add("Maseru");
		
		g_CountryNames.add("Armenia");
		g_CountrySizes.add(29800);
		g_CountryCapitals.add("Yerevan");
		
		g_CountryNames.add("Albania");
		g_CountrySizes.add(28748);
		g_CountryCapitals.add("Tirana");
		
		g_CountryNames.add("Solomon Islands");
		g_CountrySizes.add(28450);
		g_CountryCapitals.add("Honiara");
		
		g_CountryNames.add("Equatorial Guinea");
		g_CountrySizes.add(28051);
		g_CountryCapitals.add("Malabo");
		
		g_CountryNames.add("Burundi");
		g_CountrySizes.add(27830);
		g_CountryCapitals.add("Bujumbura");
		
		g_CountryNames.add("Haiti");
		g_CountrySizes.add(27750);
		g_CountryCapitals.add("Port-au-Prince");
		
		g_CountryNames.add("Israel");
		g_CountrySizes.add(26990);
		g_CountryCapitals.add("Jerusalem");
		
		g_CountryNames.add("Macedonia");
		g_CountrySizes.add(25333);
		g_CountryCapitals.add("Skopje");
		
		g_CountryNames.add("Belize");
		g_CountrySizes.add(22966);
		g_CountryCapitals.add("Belmopan");
		
		g_CountryNames.add("Djibouti");
		g_CountrySizes.add(22000);
		g_CountryCapitals.add("Djibouti");
		
		g_CountryNames.add("El Salvador");
		g_CountrySizes.add(21040);
		g_CountryCapitals.add("San Salvador");
		
		g_CountryNames.add("Slovenia");
		g_CountrySizes.add(20253);
		g_CountryCapitals.add("Ljubljana");
		
		g_CountryNames.add("Fiji");
		g_CountrySizes.add(18270);
		g_CountryCapitals.add("Suva");
		
		g_CountryNames.add("Kuwait");
		g_CountrySizes.add(17820);
		g_CountryCapitals.add("Kuwait City");
		
		g_CountryNames.add("Swaziland");
		g_CountrySizes.add(17363);
		g_CountryCapitals.add("Mbabane");
		
		g_CountryNames.add("East Timor");
		g_CountrySizes.add(14874);
		g_CountryCapitals.add("Dili");
		
		g_CountryNames.add("Bahamas");
		g_CountrySizes.add(13940);
		g_CountryCapitals.add("Nassau");
		
		g_CountryNames.add("Montenegro");
		g_CountrySizes.add(13812);
		g_CountryCapitals.add("Podgorica");
		
		g_CountryNames.add("Vanuatu");
		g_CountrySizes.add(12200);
		g_CountryCapitals.add("Port Vila");
		
		g_CountryNames.add("Qatar");
		g_CountrySizes.add(11437);
		g_CountryCapitals.add("Doha");
		
		g_CountryNames.add("The Gambia");
		g_CountrySizes.add(11300);
		g_CountryCapitals.add("Banjul");
		
		g_CountryNames.add("Jamaica");
		g_CountrySizes.add(10990);
		g_CountryCapitals.add("Kingston");
		
		g_CountryNames.add("Lebanon");
		g_CountrySizes.add(10452);
		g_CountryCapitals.add("Beirut");
		
		g_CountryNames.add("Cyprus");
		g_CountrySizes.add(9250);
		g_CountryCapitals.add("Nicosia");
		
		g_CountryNames.add("Brunei");
		g_CountrySizes.add(5770);
		g_CountryCapitals.add("Bandar Seri Begawan");
		
		g_CountryNames.add("Trinidad and Tobago");
		g_CountrySizes.add(5128);
		g_CountryCapitals.add("Port of Spain");
		
		g_CountryNames.add("Cape Verde");
		g_CountrySizes.add(4033);
		g_CountryCapitals.add("Praia");
		
		g_CountryNames.add("Samoa");
		g_CountrySizes.add(2860);
		g_CountryCapitals.add("Apia");
		
		g_CountryNames.add("Luxembourg");
		g_CountrySizes.add(2586);
		g_CountryCapitals.add("Luxembourg City");
		
		g_CountryNames.add("Comoros");
		g_CountrySizes.add(2170);
		g_CountryCapitals.add("Moroni");
		
		g_CountryNames.add("Mauritius");
		g_CountrySizes.add(1860);
		g_CountryCapitals.add("Port Louis");
		
		g_CountryNames.add("Tome and Principe");
		g_CountrySizes.add(1001);
		g_CountryCapitals.add("S\u221a\u00a3o Tom\u221a\u00a9");
		
		g_CountryNames.add("Dominica");
		g_CountrySizes.add(754);
		g_CountryCapitals.add("Roseau");
		
		g_CountryNames.add("Tonga");
		g_CountrySizes.add(748);
		g_CountryCapitals.add("Nuku\u00a0\u00aaalofa");
		
		g_CountryNames.add("Kiribati");
		g_CountrySizes.add(717);
		g_CountryCapitals.add("South Tarawa");
		
		g_CountryNames.add("Micronesia");
		g_CountrySizes.add(702);
		g_CountryCapitals.add("Palikir");
		
		// The literal 692.7 is a double, so this element is boxed as Double while its whole-number
		// neighbours are Integer. This is index 172. getNextCountryIndex(693) returns it, since
		// the window (692, 693] holds no other area.
		g_CountryNames.add("Singapore");
		g_CountrySizes.add(692.7);
		g_CountryCapitals.add("Singapore");
		
		g_CountryNames.add("Bahrain");
		g_CountrySizes.add(665);
		g_CountryCapitals.add("Manama");
		
		g_CountryNames.add("Saint Lucia");
		g_CountrySizes.add(620);
		g_CountryCapitals.add("Castries");
		
		g_CountryNames.add("Andorra");
		g_CountrySizes.add(468);
		g_CountryCapitals.add("Andorra la Vella");
		
		g_CountryNames.add("Palau");
		g_CountrySizes.add(458);
		g_CountryCapitals.add("Ngerulmud");
		
		g_CountryNames.add("Seychelles");
		g_CountrySizes.add(455);
		g_CountryCapitals.add("Victoria");
				
		g_CountryNames.add("Antigua");
		g_CountrySizes.add(442);
		g_CountryCapitals.add("St. John's");
		
		g_CountryNames.add("Barbados");
		g_CountrySizes.add(430);
		g_CountryCapitals.add("Bridgetown");
		
		g_CountryNames.add("Saint Vincent");
		g_CountrySizes.add(389);
		g_CountryCapitals.add("Kingstown");
 
		g_CountryNames.add("Grenada");
		g_CountrySizes.add(340);
		g_CountryCapitals.add("St. George's");
		
		g_CountryNames.add("Malta");
		g_CountrySizes.add(316);
		g_CountryCapitals.add("Valletta");
		
		g_CountryNames.add("Maldives");
		g_CountrySizes.add(300);
		g_CountryCapitals.add("Mal\u221a\u00a9");
		
		g_CountryNames.add("Saint Kitts");
		g_CountrySizes.add(261);
		g_CountryCapitals.add("Basseterre");
 
		g_CountryNames.add("Marshall Islands");
		g_CountrySizes.add(181);
		g_CountryCapitals.add("Majuro");
		
		g_CountryNames.add("Liechtenstein");
		g_CountrySizes.add(160);
		g_CountryCapitals.add("Vaduz");
		
		// Index 187. getNextCountryIndex(62) returns it, because its window (61, 62] contains 61.2
		// and nothing else.
		g_CountryNames.add("San Marino");
		g_CountrySizes.add(61.2);
		g_CountryCapitals.add("San Marino");
		
		// Index 188. In getCurCountryIndex the pair ending here covers inputs 27 through 61,
		// because 26 itself is claimed by the earlier pair ending at 26.
		g_CountryNames.add("Tuvalu");
		g_CountrySizes.add(26);
		g_CountryCapitals.add("Funafuti");
		
		g_CountryNames.add("Nauru");
		g_CountrySizes.add(21);
		g_CountryCapitals.add("None");
		
		// Index 190. getNextCountryIndex(2) returns it through the window (1, 2].
		// getCurCountryIndex returns it for inputs 2 through 20 through the pair Nauru (21) and
		// Monaco (1.95). 21 goes to Nauru's index 189, whose pair is tested first.
		g_CountryNames.add("Monaco");
		g_CountrySizes.add(1.95);
		g_CountryCapitals.add("Monaco");
		
		// Index 191, the last entry, which getCurCountryIndex returns directly for input 1. Its
		// area is below 1, so getNextCountryIndex reaches it only at 1, through the window (0, 1].
		// Input 0 gives the window (-1, 0], which holds no area.
		g_CountryNames.add("Vatican City");
		g_CountrySizes.add(0.44);
		g_CountryCapitals.add("Vatican City");
		
	}
	
	//Given current area, find the country whose size was just reached (size in (area - 1, area]), or -1
	int getNextCountryIndex (int areaexplored)
	{
		// The subtraction is done in int before widening to double, which holds every int exactly.
		// Together with the check below, this gives the half-open window (areaexplored - 1,
		// areaexplored]. One call therefore covers exactly one unit of area.
		double lastareaexplored = areaexplored - 1; 
		
		// Returns the first hit while scanning largest first. No two areas in the table fall in
		// the same unit window, so at most one index can match any call.
		for (int i = 0; i < g_CountrySizes.size(); i ++ )
		{		
			// Only Number's conversion method is used, so Integer and Double elements are handled
			// the same way.
			Number arean = g_CountrySizes.get(i);
			// Converting to float rounds the decimal entries slightly, as with 0.44, which has no
			// exact binary form. None of the four decimal areas sits on a window edge, so the
			// rounding does not change which window they fall in.
			float area = arean.floatValue();
			// lastareaexplored is a double, so area is widened for the first test, while
			// areaexplored is turned into float for the second. Example: areaexplored 2 tests 1 <
			// 1.95 and 2 >= 1.95, so Monaco's index 190 is returned.
			if (lastareaexplored < area && areaexplored >= area)
				return i;
		}
				
		// Reached whenever no area lies in the window, for example for areaexplored 3, 0 or
		// 20000000. The value is never a valid index into the lists.
		return -1;
	}
	
	//Given current area, find the country whose size lies between it and the next larger country, or -1
	int getCurCountryIndex (int areaexplored)
	{
		// Answers 1 with the last index (191) without scanning. The Monaco–Vatican City pair (1.95
		// and 0.44) also brackets 1, so the loop would give the same index.
		if (areaexplored == 1) //smallest country
			return g_CountrySizes.size() - 1;
		
		// Starts at 1 because each step compares an entry with the one before it, covering the 191
		// adjacent pairs. Together the pairs cover every value from 0.44 up to Russia's area.
		// Inputs of 0 or below therefore match no pair and return -1.
		for (int i = 1; i < g_CountrySizes.size(); i ++ )
		{			
			// The earlier element of the pair is the upper bound and the later one the lower
			// bound. This holds only while the table stays in descending order.
			Number pNumberLast = g_CountrySizes.get(i - 1);
			Number pNumber = g_CountrySizes.get(i);
			
			// Both areas go through the same float conversion as in getNextCountryIndex.
			// areaexplored is promoted to float in the comparisons below.
			float numberlast = pNumberLast.floatValue();
			float number = pNumber.floatValue();
					
			// Both bounds are inclusive, and the returned index is the smaller country of the
			// pair. Worked example: areaexplored = 100 lies between Liechtenstein (160) and San
			// Marino (61.2), so San Marino's index is returned. An area exactly equal to a size
			// matches the pair in which that size is the lower bound, since that pair is tested
			// first. For example, 9976140 returns Canada's index (1). Pair matching relies on each
			// entry being no larger than the one before it, as the table is ordered.
			if (areaexplored <= numberlast && areaexplored >= number )
				return i;
		}
				
		// Returned for inputs no pair brackets, for example 0, any negative value, or 20000000. It
		// must not be used as a list index.
		return -1;
	}
}
