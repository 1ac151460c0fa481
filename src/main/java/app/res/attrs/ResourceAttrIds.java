/*
 * Supplies constant int data and nothing else: a long run of ATTR positions followed by STYLEABLE
 * arrays of large int ids. A reader fetches one STYLEABLE array and uses an ATTR value as a
 * zero-based index into it, so the two groups work together only through the element order of each
 * array. Which constant goes with which array is not recorded in this class; it follows only from
 * how callers combine them. There are no methods or instance fields, and the class is abstract, so
 * it cannot be instantiated directly and is used only through its static members.
 */
package app.res.attrs;

// Styleable attribute id arrays and the index constants into them.
public abstract class ResourceAttrIds {
    /**
     * An ATTR value works as a zero-based position, not as an id: 2 here selects the third element
     * of whatever array it indexes. It is a static final int set from a literal, which makes it a
     * compile-time constant, so javac copies the number into each class that reads it. Editing it
     * changes those callers only once they are recompiled as well.
     */
    public static final int ATTR_0 = 2;
    /**
     * A position of 13 is valid only against an array of at least 14 elements. Against a shorter
     * one, such as STYLEABLE_5 with its two ids, the read throws ArrayIndexOutOfBoundsException
     * rather than yielding a default value.
     */
    public static final int ATTR_1 = 13;
    public static final int ATTR_2 = 14;
    /**
     * Zero picks the first element and is the one position that every non-empty array accepts.
     * Against STYLEABLE_3, which is empty, even 0 is out of range.
     */
    public static final int ATTR_3 = 0;
    public static final int ATTR_4 = 11;
    public static final int ATTR_5 = 18;
    public static final int ATTR_6 = 3;
    public static final int ATTR_7 = 30;
    public static final int ATTR_8 = 27;
    public static final int ATTR_9 = 29;
    /**
     * ATTR_6 and ATTR_10 both equal 3, and many other constants repeat a value too. Repeats are
     * expected, because a position only means something relative to its array: two equal constants
     * may name entries in different arrays. Folding them into one by value would hide which array
     * each belongs with.
     */
    public static final int ATTR_10 = 3;
    public static final int ATTR_11 = 14;
    public static final int ATTR_12 = 15;
    public static final int ATTR_13 = 1;
    public static final int ATTR_14 = 12;
    public static final int ATTR_15 = 19;
    public static final int ATTR_16 = 4;
    public static final int ATTR_17 = 31;
    public static final int ATTR_18 = 28;
    public static final int ATTR_19 = 30;
    /**
     * ATTR_0, ATTR_10 and ATTR_20 hold 2, 3 and 4, and ATTR_30 and ATTR_40 carry on with 5 and 6,
     * while the constants between them jump about. The list interleaves several counting runs, so
     * a value cannot be inferred from its neighbours and each one has to be read on its own.
     */
    public static final int ATTR_20 = 4;
    public static final int ATTR_21 = 15;
    public static final int ATTR_22 = 16;
    public static final int ATTR_23 = 2;
    public static final int ATTR_24 = 13;
    public static final int ATTR_25 = 20;
    public static final int ATTR_26 = 5;
    public static final int ATTR_27 = 32;
    public static final int ATTR_28 = 29;
    public static final int ATTR_29 = 31;
    public static final int ATTR_30 = 5;
    public static final int ATTR_31 = 16;
    public static final int ATTR_32 = 17;
    public static final int ATTR_33 = 3;
    public static final int ATTR_34 = 14;
    public static final int ATTR_35 = 21;
    public static final int ATTR_36 = 6;
    public static final int ATTR_37 = 33;
    public static final int ATTR_38 = 30;
    public static final int ATTR_39 = 32;
    /**
     * Because these are compile-time constants they may serve as switch case labels. Values that
     * repeat, such as 6 here and in ATTR_36, cannot label two cases of one switch, because javac
     * rejects duplicate case labels.
     */
    public static final int ATTR_40 = 6;
    public static final int ATTR_41 = 17;
    public static final int ATTR_42 = 18;
    public static final int ATTR_43 = 4;
    public static final int ATTR_44 = 15;
    public static final int ATTR_45 = 22;
    public static final int ATTR_46 = 7;
    public static final int ATTR_47 = 34;
    public static final int ATTR_48 = 31;
    public static final int ATTR_49 = 33;
    /**
     * As a trace, a position of 7 read from STYLEABLE_0 gives 2130969086, the eighth id of that
     * array. The same position on STYLEABLE_4, which has six entries, throws instead.
     */
    public static final int ATTR_50 = 7;
    public static final int ATTR_51 = 18;
    public static final int ATTR_52 = 19;
    public static final int ATTR_53 = 5;
    public static final int ATTR_54 = 16;
    public static final int ATTR_55 = 23;
    public static final int ATTR_56 = 8;
    public static final int ATTR_57 = 35;
    public static final int ATTR_58 = 32;
    public static final int ATTR_59 = 34;
    /**
     * With 8 as the position, STYLEABLE_35 yields 2130968776 but STYLEABLE_50 yields 2130968775,
     * because that array has one extra id in front. A mismatched pairing can therefore return a
     * neighbouring id silently, with no exception to reveal it.
     */
    public static final int ATTR_60 = 8;
    public static final int ATTR_61 = 19;
    public static final int ATTR_62 = 20;
    public static final int ATTR_63 = 6;
    public static final int ATTR_64 = 17;
    public static final int ATTR_65 = 24;
    public static final int ATTR_66 = 9;
    public static final int ATTR_67 = 36;
    public static final int ATTR_68 = 33;
    public static final int ATTR_69 = 35;
    public static final int ATTR_70 = 9;
    /**
     * A value of 36 is one past the last position of a 36-element array such as STYLEABLE_35,
     * whose indexes run from 0 to 35. In STYLEABLE_30 it is the first slot after the shared block
     * and holds 2130968999. The same number can be valid in one array and fail in another.
     */
    public static final int ATTR_71 = 36;
    public static final int ATTR_72 = 21;
    public static final int ATTR_73 = 7;
    public static final int ATTR_74 = 18;
    public static final int ATTR_75 = 25;
    public static final int ATTR_76 = 10;
    public static final int ATTR_77 = 34;
    public static final int ATTR_78 = 36;
    public static final int ATTR_79 = 10;
    public static final int ATTR_80 = 22;
    public static final int ATTR_81 = 8;
    public static final int ATTR_82 = 19;
    public static final int ATTR_83 = 26;
    /**
     * Nothing in a constant's type ties it to a particular array, so the compiler cannot catch a
     * position paired with the wrong one. Such a mistake shows up only at runtime, as a wrong id
     * or an out-of-range exception.
     */
    public static final int ATTR_84 = 0;
    public static final int ATTR_85 = 35;
    public static final int ATTR_86 = 37;
    public static final int ATTR_87 = 11;
    public static final int ATTR_88 = 23;
    public static final int ATTR_89 = 9;
    public static final int ATTR_90 = 20;
    public static final int ATTR_91 = 27;
    public static final int ATTR_92 = 0;
    public static final int ATTR_93 = 1;
    public static final int ATTR_94 = 36;
    public static final int ATTR_95 = 12;
    public static final int ATTR_96 = 0;
    public static final int ATTR_97 = 24;
    public static final int ATTR_98 = 10;
    public static final int ATTR_99 = 21;
    /**
     * Removing or renumbering one ATTR entry leaves the others unchanged, since each holds its own
     * literal. The reverse holds inside the arrays: inserting or removing an id there shifts every
     * later position by one, and every constant aimed past that point would then have to rise or
     * drop by one to keep reading the same id.
     */
    public static final int ATTR_100 = 28;
    public static final int ATTR_101 = 1;
    public static final int ATTR_102 = 2;
    public static final int ATTR_103 = 37;
    public static final int ATTR_104 = 13;
    public static final int ATTR_105 = 1;
    public static final int ATTR_106 = 25;
    public static final int ATTR_107 = 11;
    public static final int ATTR_108 = 22;
    public static final int ATTR_109 = 29;
    public static final int ATTR_110 = 2;
    public static final int ATTR_111 = 3;
    public static final int ATTR_112 = 38;
    public static final int ATTR_113 = 14;
    public static final int ATTR_114 = 2;
    public static final int ATTR_115 = 26;
    public static final int ATTR_116 = 12;
    public static final int ATTR_117 = 23;
    public static final int ATTR_118 = 30;
    public static final int ATTR_119 = 3;
    public static final int ATTR_120 = 4;
    /**
     * 39 is out of range for STYLEABLE_50, whose 39 entries run from index 0 to 38. In
     * STYLEABLE_30 the same index gives 2130969095.
     */
    public static final int ATTR_121 = 39;
    public static final int ATTR_122 = 15;
    public static final int ATTR_123 = 3;
    public static final int ATTR_124 = 27;
    public static final int ATTR_125 = 13;
    public static final int ATTR_126 = 24;
    public static final int ATTR_127 = 31;
    public static final int ATTR_128 = 4;
    public static final int ATTR_129 = 5;
    /**
     * Position 40 needs an array of 41 or more entries. STYLEABLE_30, with 60, qualifies and
     * returns 2130969233 there; STYLEABLE_39, with 38, does not.
     */
    public static final int ATTR_130 = 40;
    public static final int ATTR_131 = 16;
    public static final int ATTR_132 = 4;
    public static final int ATTR_133 = 28;
    public static final int ATTR_134 = 14;
    public static final int ATTR_135 = 25;
    public static final int ATTR_136 = 32;
    public static final int ATTR_137 = 5;
    public static final int ATTR_138 = 6;
    public static final int ATTR_139 = 2;
    public static final int ATTR_140 = 41;
    public static final int ATTR_141 = 17;
    public static final int ATTR_142 = 5;
    public static final int ATTR_143 = 29;
    public static final int ATTR_144 = 15;
    public static final int ATTR_145 = 26;
    public static final int ATTR_146 = 33;
    public static final int ATTR_147 = 6;
    public static final int ATTR_148 = 3;
    public static final int ATTR_149 = 7;
    public static final int ATTR_150 = 3;
    /**
     * Reading one of these constants does not initialize this class, because a constant variable
     * is resolved when the calling class is compiled. The arrays further down are built only when
     * a STYLEABLE field is first accessed.
     */
    public static final int ATTR_151 = 42;
    public static final int ATTR_152 = 18;
    public static final int ATTR_153 = 30;
    public static final int ATTR_154 = 16;
    public static final int ATTR_155 = 27;
    public static final int ATTR_156 = 34;
    public static final int ATTR_157 = 7;
    public static final int ATTR_158 = 6;
    public static final int ATTR_159 = 8;
    public static final int ATTR_160 = 10;
    public static final int ATTR_161 = 43;
    public static final int ATTR_162 = 19;
    public static final int ATTR_163 = 31;
    public static final int ATTR_164 = 17;
    public static final int ATTR_165 = 28;
    public static final int ATTR_166 = 35;
    public static final int ATTR_167 = 8;
    public static final int ATTR_168 = 7;
    public static final int ATTR_169 = 9;
    public static final int ATTR_170 = 13;
    /**
     * Being public and static, these constants can be read from any package without an instance. A
     * subclass name can also qualify them, but they still belong to this class and keep one value.
     */
    public static final int ATTR_171 = 44;
    public static final int ATTR_172 = 20;
    public static final int ATTR_173 = 32;
    public static final int ATTR_174 = 18;
    public static final int ATTR_175 = 29;
    public static final int ATTR_176 = 36;
    public static final int ATTR_177 = 9;
    public static final int ATTR_178 = 10;
    public static final int ATTR_179 = 14;
    public static final int ATTR_180 = 45;
    public static final int ATTR_181 = 21;
    public static final int ATTR_182 = 33;
    public static final int ATTR_183 = 19;
    public static final int ATTR_184 = 30;
    public static final int ATTR_185 = 37;
    public static final int ATTR_186 = 10;
    public static final int ATTR_187 = 0;
    public static final int ATTR_188 = 11;
    public static final int ATTR_189 = 15;
    public static final int ATTR_190 = 46;
    public static final int ATTR_191 = 22;
    public static final int ATTR_192 = 34;
    public static final int ATTR_193 = 20;
    public static final int ATTR_194 = 31;
    public static final int ATTR_195 = 11;
    public static final int ATTR_196 = 1;
    public static final int ATTR_197 = 12;
    public static final int ATTR_198 = 47;
    public static final int ATTR_199 = 23;
    public static final int ATTR_200 = 35;
    public static final int ATTR_201 = 21;
    public static final int ATTR_202 = 32;
    public static final int ATTR_203 = 0;
    public static final int ATTR_204 = 12;
    public static final int ATTR_205 = 2;
    public static final int ATTR_206 = 13;
    public static final int ATTR_207 = 48;
    public static final int ATTR_208 = 24;
    public static final int ATTR_209 = 36;
    public static final int ATTR_210 = 22;
    public static final int ATTR_211 = 33;
    public static final int ATTR_212 = 1;
    public static final int ATTR_213 = 13;
    public static final int ATTR_214 = 3;
    public static final int ATTR_215 = 14;
    public static final int ATTR_216 = 0;
    /**
     * 49 fits STYLEABLE_30, where it picks 2130969312. It fails on STYLEABLE_43, which has 37
     * entries, and on STYLEABLE_58, which has 43.
     */
    public static final int ATTR_217 = 49;
    public static final int ATTR_218 = 25;
    public static final int ATTR_219 = 37;
    public static final int ATTR_220 = 23;
    public static final int ATTR_221 = 34;
    public static final int ATTR_222 = 2;
    public static final int ATTR_223 = 14;
    public static final int ATTR_224 = 4;
    public static final int ATTR_225 = 15;
    public static final int ATTR_226 = 1;
    public static final int ATTR_227 = 26;
    public static final int ATTR_228 = 38;
    public static final int ATTR_229 = 24;
    public static final int ATTR_230 = 35;
    public static final int ATTR_231 = 3;
    public static final int ATTR_232 = 15;
    public static final int ATTR_233 = 5;
    public static final int ATTR_234 = 16;
    public static final int ATTR_235 = 27;
    public static final int ATTR_236 = 39;
    public static final int ATTR_237 = 25;
    public static final int ATTR_238 = 4;
    public static final int ATTR_239 = 16;
    public static final int ATTR_240 = 17;
    public static final int ATTR_241 = 0;
    public static final int ATTR_242 = 28;
    public static final int ATTR_243 = 40;
    /**
     * A value of 26 against STYLEABLE_0 gives 2130969889, the third id from the end of its 29.
     * That same id sits at index 4 of STYLEABLE_4, another case of one id holding different
     * positions in different arrays.
     */
    public static final int ATTR_244 = 26;
    public static final int ATTR_245 = 0;
    public static final int ATTR_246 = 5;
    public static final int ATTR_247 = 17;
    public static final int ATTR_248 = 18;
    public static final int ATTR_249 = 1;
    public static final int ATTR_250 = 3;
    public static final int ATTR_251 = 29;
    public static final int ATTR_252 = 41;
    public static final int ATTR_253 = 27;
    public static final int ATTR_254 = 1;
    public static final int ATTR_255 = 6;
    public static final int ATTR_256 = 18;
    public static final int ATTR_257 = 19;
    public static final int ATTR_258 = 2;
    public static final int ATTR_259 = 4;
    public static final int ATTR_260 = 30;
    public static final int ATTR_261 = 42;
    public static final int ATTR_262 = 28;
    public static final int ATTR_263 = 7;
    public static final int ATTR_264 = 19;
    public static final int ATTR_265 = 3;
    public static final int ATTR_266 = 20;
    public static final int ATTR_267 = 3;
    public static final int ATTR_268 = 5;
    public static final int ATTR_269 = 31;
    public static final int ATTR_270 = 43;
    public static final int ATTR_271 = 29;
    public static final int ATTR_272 = 8;
    public static final int ATTR_273 = 20;
    public static final int ATTR_274 = 4;
    public static final int ATTR_275 = 21;
    public static final int ATTR_276 = 4;
    public static final int ATTR_277 = 6;
    public static final int ATTR_278 = 32;
    public static final int ATTR_279 = 0;
    public static final int ATTR_280 = 44;
    public static final int ATTR_281 = 30;
    public static final int ATTR_282 = 9;
    public static final int ATTR_283 = 21;
    public static final int ATTR_284 = 5;
    public static final int ATTR_285 = 22;
    public static final int ATTR_286 = 5;
    public static final int ATTR_287 = 7;
    public static final int ATTR_288 = 33;
    public static final int ATTR_289 = 45;
    public static final int ATTR_290 = 31;
    public static final int ATTR_291 = 10;
    public static final int ATTR_292 = 22;
    public static final int ATTR_293 = 6;
    /**
     * Nothing checks a position against an array length at compile time. A test such as index <
     * array.length is the only way to confirm a pairing before reading.
     */
    public static final int ATTR_294 = 23;
    public static final int ATTR_295 = 6;
    public static final int ATTR_296 = 8;
    public static final int ATTR_297 = 34;
    public static final int ATTR_298 = 46;
    public static final int ATTR_299 = 32;
    public static final int ATTR_300 = 11;
    public static final int ATTR_301 = 23;
    public static final int ATTR_302 = 7;
    public static final int ATTR_303 = 24;
    public static final int ATTR_304 = 7;
    public static final int ATTR_305 = 9;
    public static final int ATTR_306 = 35;
    public static final int ATTR_307 = 47;
    public static final int ATTR_308 = 33;
    public static final int ATTR_309 = 12;
    public static final int ATTR_310 = 24;
    public static final int ATTR_311 = 8;
    public static final int ATTR_312 = 25;
    public static final int ATTR_313 = 8;
    public static final int ATTR_314 = 10;
    public static final int ATTR_315 = 36;
    public static final int ATTR_316 = 0;
    public static final int ATTR_317 = 48;
    public static final int ATTR_318 = 34;
    public static final int ATTR_319 = 0;
    public static final int ATTR_320 = 13;
    public static final int ATTR_321 = 25;
    public static final int ATTR_322 = 9;
    public static final int ATTR_323 = 26;
    public static final int ATTR_324 = 9;
    public static final int ATTR_325 = 11;
    public static final int ATTR_326 = 37;
    public static final int ATTR_327 = 1;
    public static final int ATTR_328 = 49;
    public static final int ATTR_329 = 35;
    public static final int ATTR_330 = 1;
    public static final int ATTR_331 = 14;
    public static final int ATTR_332 = 26;
    public static final int ATTR_333 = 10;
    public static final int ATTR_334 = 27;
    public static final int ATTR_335 = 10;
    public static final int ATTR_336 = 12;
    public static final int ATTR_337 = 38;
    public static final int ATTR_338 = 2;
    public static final int ATTR_339 = 50;
    public static final int ATTR_340 = 36;
    public static final int ATTR_341 = 2;
    public static final int ATTR_342 = 15;
    public static final int ATTR_343 = 27;
    public static final int ATTR_344 = 11;
    public static final int ATTR_345 = 28;
    public static final int ATTR_346 = 11;
    public static final int ATTR_347 = 13;
    public static final int ATTR_348 = 39;
    public static final int ATTR_349 = 51;
    public static final int ATTR_350 = 3;
    public static final int ATTR_351 = 16;
    public static final int ATTR_352 = 28;
    public static final int ATTR_353 = 12;
    public static final int ATTR_354 = 29;
    public static final int ATTR_355 = 12;
    public static final int ATTR_356 = 14;
    public static final int ATTR_357 = 40;
    public static final int ATTR_358 = 0;
    public static final int ATTR_359 = 52;
    public static final int ATTR_360 = 4;
    public static final int ATTR_361 = 29;
    public static final int ATTR_362 = 13;
    public static final int ATTR_363 = 30;
    public static final int ATTR_364 = 13;
    public static final int ATTR_365 = 15;
    public static final int ATTR_366 = 41;
    public static final int ATTR_367 = 1;
    public static final int ATTR_368 = 53;
    public static final int ATTR_369 = 5;
    public static final int ATTR_370 = 0;
    public static final int ATTR_371 = 30;
    public static final int ATTR_372 = 14;
    public static final int ATTR_373 = 31;
    /**
     * Reordering these declarations changes nothing, because only each name-to-value binding
     * matters. The same is not true of the elements inside the arrays, where order decides what
     * every position returns.
     */
    public static final int ATTR_374 = 14;
    public static final int ATTR_375 = 16;
    public static final int ATTR_376 = 42;
    public static final int ATTR_377 = 2;
    public static final int ATTR_378 = 54;
    public static final int ATTR_379 = 6;
    public static final int ATTR_380 = 1;
    public static final int ATTR_381 = 31;
    public static final int ATTR_382 = 15;
    public static final int ATTR_383 = 32;
    public static final int ATTR_384 = 15;
    public static final int ATTR_385 = 17;
    public static final int ATTR_386 = 43;
    public static final int ATTR_387 = 3;
    public static final int ATTR_388 = 55;
    public static final int ATTR_389 = 0;
    public static final int ATTR_390 = 7;
    public static final int ATTR_391 = 2;
    public static final int ATTR_392 = 32;
    public static final int ATTR_393 = 16;
    public static final int ATTR_394 = 33;
    public static final int ATTR_395 = 16;
    public static final int ATTR_396 = 18;
    public static final int ATTR_397 = 44;
    public static final int ATTR_398 = 4;
    public static final int ATTR_399 = 56;
    public static final int ATTR_400 = 1;
    public static final int ATTR_401 = 8;
    public static final int ATTR_402 = 3;
    public static final int ATTR_403 = 33;
    public static final int ATTR_404 = 17;
    public static final int ATTR_405 = 34;
    public static final int ATTR_406 = 17;
    public static final int ATTR_407 = 19;
    public static final int ATTR_408 = 45;
    public static final int ATTR_409 = 5;
    /**
     * At 57 this needs an array of at least 58 entries. STYLEABLE_30 has 60, so it would return
     * its fifty-eighth id, 2130970033, while any array of 57 or fewer entries throws.
     */
    public static final int ATTR_410 = 57;
    public static final int ATTR_411 = 2;
    public static final int ATTR_412 = 9;
    public static final int ATTR_413 = 5;
    public static final int ATTR_414 = 34;
    public static final int ATTR_415 = 18;
    public static final int ATTR_416 = 35;
    public static final int ATTR_417 = 18;
    public static final int ATTR_418 = 20;
    public static final int ATTR_419 = 46;
    public static final int ATTR_420 = 6;
    public static final int ATTR_421 = 3;
    public static final int ATTR_422 = 10;
    public static final int ATTR_423 = 6;
    public static final int ATTR_424 = 35;
    public static final int ATTR_425 = 19;
    public static final int ATTR_426 = 19;
    public static final int ATTR_427 = 21;
    public static final int ATTR_428 = 47;
    public static final int ATTR_429 = 7;
    public static final int ATTR_430 = 4;
    public static final int ATTR_431 = 11;
    public static final int ATTR_432 = 7;
    public static final int ATTR_433 = 20;
    public static final int ATTR_434 = 0;
    public static final int ATTR_435 = 20;
    public static final int ATTR_436 = 22;
    public static final int ATTR_437 = 48;
    public static final int ATTR_438 = 8;
    public static final int ATTR_439 = 5;
    public static final int ATTR_440 = 12;
    public static final int ATTR_441 = 8;
    public static final int ATTR_442 = 21;
    public static final int ATTR_443 = 1;
    /**
     * Against the shared 36-id block, position 21 picks 2130968847. In STYLEABLE_10 the same 21
     * picks 2130968826, because three leading entries push that block three places later.
     */
    public static final int ATTR_444 = 21;
    public static final int ATTR_445 = 23;
    public static final int ATTR_446 = 49;
    public static final int ATTR_447 = 9;
    public static final int ATTR_448 = 10;
    public static final int ATTR_449 = 6;
    public static final int ATTR_450 = 13;
    public static final int ATTR_451 = 9;
    public static final int ATTR_452 = 25;
    public static final int ATTR_453 = 22;
    public static final int ATTR_454 = 24;
    public static final int ATTR_455 = 10;
    public static final int ATTR_456 = 15;
    public static final int ATTR_457 = 7;
    public static final int ATTR_458 = 14;
    public static final int ATTR_459 = 0;
    public static final int ATTR_460 = 26;
    public static final int ATTR_461 = 0;
    public static final int ATTR_462 = 23;
    public static final int ATTR_463 = 25;
    public static final int ATTR_464 = 11;
    public static final int ATTR_465 = 18;
    public static final int ATTR_466 = 8;
    public static final int ATTR_467 = 15;
    public static final int ATTR_468 = 0;
    public static final int ATTR_469 = 1;
    public static final int ATTR_470 = 27;
    public static final int ATTR_471 = 1;
    public static final int ATTR_472 = 24;
    public static final int ATTR_473 = 26;
    public static final int ATTR_474 = 0;
    public static final int ATTR_475 = 0;
    public static final int ATTR_476 = 12;
    public static final int ATTR_477 = 9;
    public static final int ATTR_478 = 16;
    public static final int ATTR_479 = 1;
    public static final int ATTR_480 = 28;
    public static final int ATTR_481 = 25;
    public static final int ATTR_482 = 27;
    public static final int ATTR_483 = 1;
    public static final int ATTR_484 = 8;
    public static final int ATTR_485 = 13;
    public static final int ATTR_486 = 10;
    public static final int ATTR_487 = 17;
    public static final int ATTR_488 = 2;
    public static final int ATTR_489 = 29;
    public static final int ATTR_490 = 26;
    /**
     * No constant in the list is negative, so the lower bound of every array is always respected.
     * Only the upper bound, the length of the array being indexed, can be exceeded.
     */
    public static final int ATTR_491 = 28;
    /**
     * The array fields are static final, which fixes only the reference; the elements stay
     * writable. Every reader shares this single array, so a write such as STYLEABLE_0[0] = 0 would
     * change the id seen everywhere. As a trace, index 13 here returns 2130969324.
     */
    public static final int[] STYLEABLE_0 = {2130968656, 2130968663, 2130968664, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969129, 2130969166, 2130969167, 2130969201, 2130969324, 2130969332, 2130969338, 2130969339, 2130969343, 2130969362, 2130969384, 2130969519, 2130969676, 2130969734, 2130969744, 2130969745, 2130969885, 2130969889, 2130970023, 2130970037};
    /**
     * A one-element array accepts only index 0, which returns 16842931. Any position above 0
     * throws against it.
     */
    public static final int[] STYLEABLE_1 = {16842931};
    /**
     * The single id 16843071 is also the first element of STYLEABLE_26, where 16843072 follows at
     * index 1. Equal ids in different arrays do not imply equal neighbours or equal lengths.
     */
    public static final int[] STYLEABLE_2 = {16843071};
    /**
     * Its length is 0, so a loop over it runs no times, and any indexed read, including index 0,
     * throws ArrayIndexOutOfBoundsException. Code that reads it by position has to check the
     * length first.
     */
    public static final int[] STYLEABLE_3 = {};
    /**
     * Several ids here also occur in STYLEABLE_0, but at other positions. 2130968656 is at index 0
     * in both, yet 2130969324 is at index 3 here and at index 13 there, so a position taken from
     * one array cannot be reused for the other.
     */
    public static final int[] STYLEABLE_4 = {2130968656, 2130968663, 2130968995, 2130969324, 2130969889, 2130970037};
    public static final int[] STYLEABLE_5 = {2130969230, 2130969368};
    public static final int[] STYLEABLE_6 = {16842994, 2130968731, 2130968734, 2130969506, 2130969507, 2130969665, 2130969821, 2130969829};
    public static final int[] STYLEABLE_7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_8 = {16842960, 16843161};
    public static final int[] STYLEABLE_9 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Two magnitudes mix in one array: the first three values, around 16.8 million, come before
     * those near 2.13 billion, since the ids rise from left to right. Positions count across both
     * groups, so index 3 is 2130968768, the first of the larger values.
     */
    public static final int[] STYLEABLE_10 = {16842964, 16843919, 16844096, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969201, 2130969231, 2130969495, 2130969496, 2130969497, 2130969875};
    public static final int[] STYLEABLE_11 = {2130969866, 2130969867, 2130969871, 2130969872};
    public static final int[] STYLEABLE_12 = {2130968741, 2130968742, 2130968899, 2130969491, 2130969492, 2130969493};
    public static final int[] STYLEABLE_13 = {16843033, 2130969854, 2130970020, 2130970021};
    public static final int[] STYLEABLE_14 = {16843074, 2130970014, 2130970015, 2130970016};
    public static final int[] STYLEABLE_15 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_16 = {16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969179, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186, 2130969187, 2130969205, 2130969265, 2130969301, 2130969310, 2130969412, 2130969499, 2130969932, 2130969987};
    /**
     * The largest value here, 2130970121, lies 16513526 below Integer.MAX_VALUE of 2147483647.
     * Adding an offset bigger than that to such an id would overflow into a negative int.
     */
    public static final int[] STYLEABLE_17 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968623, 2130968624, 2130968625, 2130968626, 2130968647, 2130968704, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968736, 2130968737, 2130968941, 2130968952, 2130969008, 2130969009, 2130969010, 2130969012, 2130969013, 2130969014, 2130969015, 2130969040, 2130969042, 2130969064, 2130969097, 2130969159, 2130969160, 2130969161, 2130969169, 2130969174, 2130969192, 2130969193, 2130969198, 2130969199, 2130969200, 2130969338, 2130969356, 2130969502, 2130969503, 2130969504, 2130969505, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969705, 2130969706, 2130969707, 2130969733, 2130969735, 2130969752, 2130969754, 2130969755, 2130969756, 2130969791, 2130969794, 2130969795, 2130969796, 2130969842, 2130969843, 2130969896, 2130969955, 2130969957, 2130969958, 2130969959, 2130969961, 2130969962, 2130969963, 2130969964, 2130969975, 2130969976, 2130970040, 2130970041, 2130970043, 2130970044, 2130970098, 2130970112, 2130970113, 2130970114, 2130970115, 2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121};
    public static final int[] STYLEABLE_18 = {2130968899};
    public static final int[] STYLEABLE_19 = {16843087, 2130968811};
    public static final int[] STYLEABLE_20 = {2130968622, 2130968665, 2130969201, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969333, 2130969604, 2130969675, 2130969697, 2130969699, 2130969700, 2130969766};
    public static final int[] STYLEABLE_21 = {16843072, 2130969072, 2130969378, 2130969801, 2130969809};
    public static final int[] STYLEABLE_22 = {16843039, 16843040, 16843840, 2130968665, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968696, 2130968697, 2130968698, 2130968699, 2130969317, 2130969542, 2130969543, 2130969544, 2130969697, 2130969699, 2130969700, 2130969704, 2130969801, 2130969809, 2130969813};
    /**
     * Its contents match STYLEABLE_111 element for element, but each initializer creates its own
     * array, so the two fields are different objects. Comparing them with == gives false, and a
     * write to one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_23 = {16842804, 16842903, 16842904, 16842964, 16843091, 16843101, 16843660, 2130968743, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968800, 2130968801, 2130968802, 2130968810, 2130968816, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_24 = {2130968628};
    public static final int[] STYLEABLE_25 = {2130968745, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968782, 2130968808, 2130968812, 2130968813, 2130968818, 2130968819, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968916};
    public static final int[] STYLEABLE_26 = {16843071, 16843072, 2130968917, 2130968918, 2130968919, 2130968921, 2130968922, 2130968923, 2130969088, 2130969089, 2130969091, 2130969092, 2130969094};
    public static final int[] STYLEABLE_27 = {16843014, 16843015, 16843121, 2130968756, 2130968810, 2130968899};
    public static final int[] STYLEABLE_28 = {16842804, 16842901, 16842904, 16842923, 16842964, 16843039, 16843087, 16843237, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968811, 2130968877, 2130968878, 2130968899, 2130968944, 2130968945, 2130968949, 2130968950, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968968, 2130968969, 2130968970, 2130968972, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969217, 2130969330, 2130969344, 2130969348, 2130969769, 2130969801, 2130969809, 2130969818, 2130969977, 2130969992};
    public static final int[] STYLEABLE_29 = {2130968943, 2130968964, 2130968965, 2130968966, 2130969797, 2130969830, 2130969831};
    /**
     * The first 36 entries equal all of STYLEABLE_35, so indexes 0 to 35 agree between the two
     * arrays. From index 36 on, only this array has entries, starting with 2130968999, and it
     * holds 60 in all, at indexes 0 to 59.
     */
    public static final int[] STYLEABLE_30 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968999, 2130969000, 2130969001, 2130969095, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969248, 2130969312, 2130969598, 2130969785, 2130969787, 2130969876, 2130970023, 2130970025, 2130970026, 2130970033, 2130970036, 2130970039};
    public static final int[] STYLEABLE_31 = {2130969422, 2130969423};
    public static final int[] STYLEABLE_32 = {16843173, 16843551, 16844359, 2130968629, 2130969407};
    public static final int[] STYLEABLE_33 = {2130968814, 2130968835, 2130968911};
    public static final int[] STYLEABLE_34 = {16843015, 2130968728, 2130968738, 2130968739};
    /**
     * Its contents match STYLEABLE_54, STYLEABLE_65 and STYLEABLE_90, each a separate array
     * object. The same 36 ids also open STYLEABLE_30, STYLEABLE_39 and STYLEABLE_43, and appear
     * one place later in STYLEABLE_50 and STYLEABLE_58.
     */
    public static final int[] STYLEABLE_35 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968685, 2130968686, 2130968687, 2130968937, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969074, 2130969077, 2130969078, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969320, 2130969416, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969486, 2130969487, 2130969494};
    public static final int[] STYLEABLE_37 = {2130969080, 2130969725};
    public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968633, 2130968636, 2130968685, 2130968686, 2130968687, 2130968937, 2130969073, 2130969077, 2130969078, 2130969157, 2130969178, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969320, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969469, 2130969470, 2130969471, 2130969472, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969486, 2130969494, 2130969659, 2130969660, 2130969713, 2130969720, 2130969726, 2130969748, 2130970065, 2130970067};
    /**
     * Two ids follow the shared block, at indexes 36 and 37, for 38 entries. Index 36 reads
     * 2130969406 here, 2130968999 in STYLEABLE_30 and 2130969201 in STYLEABLE_43.
     */
    public static final int[] STYLEABLE_39 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969406, 2130969874};
    public static final int[] STYLEABLE_40 = {16842931, 2130968741, 2130968742, 2130968899, 2130969419, 2130969420, 2130969421, 2130969473, 2130969484, 2130969485};
    public static final int[] STYLEABLE_41 = {16842948};
    public static final int[] STYLEABLE_42 = {2130968642, 2130968643, 2130968684, 2130969007, 2130969183, 2130969316, 2130969841, 2130969998};
    public static final int[] STYLEABLE_43 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969201};
    public static final int[] STYLEABLE_44 = {2130968852, 2130968858, 2130968879, 2130968899};
    /**
     * It holds the same ids as STYLEABLE_23 plus extra ones inserted among them. 2130968781 enters
     * at index 24, so 2130968788 sits at index 25 here but at index 24 in STYLEABLE_23.
     */
    public static final int[] STYLEABLE_45 = {16842804, 16842903, 16842904, 16842964, 16843091, 16843101, 16843660, 2130968743, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968781, 2130968788, 2130968789, 2130968790, 2130968791, 2130968800, 2130968801, 2130968802, 2130968810, 2130968816, 2130968844, 2130968846, 2130968847, 2130968848, 2130968851, 2130968854, 2130968857, 2130968859, 2130968864, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968880, 2130968899, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_46 = {2130968998, 2130969201, 2130969241, 2130969242, 2130969330, 2130969818, 2130969822};
    public static final int[] STYLEABLE_47 = {2130968688, 2130968689};
    public static final int[] STYLEABLE_48 = {16842766, 16842964, 2130968665, 2130968666, 2130968703, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968849, 2130968877, 2130968878, 2130968899, 2130969201, 2130969217, 2130969256, 2130969257, 2130969330, 2130969342, 2130969597, 2130969740, 2130969769, 2130969801, 2130969809, 2130969818, 2130970091};
    /**
     * Its one id equals the first element of STYLEABLE_47, so index 0 agrees between the two.
     * Index 1 exists only in STYLEABLE_47, where it is 2130968689.
     */
    public static final int[] STYLEABLE_49 = {2130968688};
    /**
     * One id, 16842927, comes before the shared block, so the block occupies indexes 1 to 36 here
     * instead of 0 to 35: 2130968768 is at index 1. The two trailing ids sit at 37 and 38, giving
     * 39 entries.
     */
    public static final int[] STYLEABLE_50 = {16842927, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969395, 2130969500};
    /**
     * The seven ids are consecutive numbers, so here the index equals the id minus 2130969302; for
     * example, 2130969305 is at index 3.
     */
    public static final int[] STYLEABLE_51 = {2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308};
    public static final int[] STYLEABLE_52 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969300, 2130969309, 2130969310, 2130969311, 2130970072};
    public static final int[] STYLEABLE_53 = {16843017, 16843264, 2130969314};
    public static final int[] STYLEABLE_54 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    /**
     * Its contents match STYLEABLE_68 and STYLEABLE_91. The same pair opens STYLEABLE_12 at
     * indexes 0 and 1, and fills indexes 1 and 2 of STYLEABLE_40, after 16842931.
     */
    public static final int[] STYLEABLE_55 = {2130968741, 2130968742};
    public static final int[] STYLEABLE_56 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_57 = {16843173, 16844052};
    /**
     * As in STYLEABLE_50, one leading id moves the shared block up by one place, so index 36 is
     * its last entry, 2130968910. Six more ids follow, for 43 entries.
     */
    public static final int[] STYLEABLE_58 = {2130968627, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969069, 2130969070, 2130969693, 2130969774, 2130969775, 2130970092};
    public static final int[] STYLEABLE_59 = {16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 2130969424, 2130969425, 2130969426, 2130969483, 2130969488, 2130969489, 2130969490};
    public static final int[] STYLEABLE_60 = {2130968743, 2130968751, 2130968752, 2130968855, 2130968899, 2130968903, 2130968904};
    public static final int[] STYLEABLE_61 = {16842766, 16842964, 16843033, 2130968743, 2130968751, 2130968752, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_62 = {16842903, 16842927, 2130968740, 2130968778, 2130968779, 2130968780, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968829, 2130968830, 2130968831, 2130968833, 2130968834, 2130968899};
    public static final int[] STYLEABLE_63 = {16842966, 16842967, 16842968, 16842969, 16843156, 16843550, 16843699, 16843700, 16843754, 16843863};
    public static final int[] STYLEABLE_64 = {16842927, 16842960, 16843093, 16843097, 16843161, 16843181, 16843182, 16843183, 16843184, 16843995, 16843996};
    public static final int[] STYLEABLE_65 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_66 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969167, 2130969172, 2130969602, 2130969817};
    public static final int[] STYLEABLE_67 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_68 = {2130968741, 2130968742};
    public static final int[] STYLEABLE_69 = {16843436, 16843437};
    public static final int[] STYLEABLE_70 = {2130968658, 2130968659, 2130968660, 2130968661, 2130968665};
    public static final int[] STYLEABLE_71 = {2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550};
    public static final int[] STYLEABLE_72 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130969105, 2130969201, 2130969343, 2130969345, 2130969346, 2130969347, 2130969349, 2130969350, 2130969769, 2130969801, 2130969809, 2130969877, 2130969878, 2130970038};
    public static final int[] STYLEABLE_73 = {16842766, 2130968942, 2130969797, 2130969831};
    public static final int[] STYLEABLE_74 = {16843237, 2130968920, 2130968944, 2130968946, 2130968947, 2130968948, 2130968949, 2130969769, 2130969801, 2130969809, 2130969868, 2130969877, 2130969878};
    public static final int[] STYLEABLE_75 = {16843015, 2130968728, 2130968730, 2130968732, 2130968733, 2130968738, 2130968936, 2130968951, 2130969219, 2130969226, 2130970094};
    /**
     * Both ids here also appear in STYLEABLE_75, at indexes 5 and 10, and 2130970094 alone makes
     * up STYLEABLE_105. The positions differ in each array.
     */
    public static final int[] STYLEABLE_76 = {2130968738, 2130970094};
    /**
     * This pair recurs in many arrays at different places; in STYLEABLE_21, for instance, it fills
     * indexes 3 and 4.
     */
    public static final int[] STYLEABLE_77 = {2130969801, 2130969809};
    public static final int[] STYLEABLE_78 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_79 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130969081, 2130969349, 2130969350, 2130969684, 2130969815, 2130970046};
    public static final int[] STYLEABLE_80 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969739, 2130969879};
    public static final int[] STYLEABLE_81 = {16842931, 16842964, 16842973, 16843039, 2130968706, 2130968899, 2130969170, 2130969171, 2130969189, 2130969201, 2130969323, 2130969375, 2130969377, 2130969379, 2130969380, 2130969381, 2130969382, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969398, 2130969400, 2130969402, 2130969403, 2130969603, 2130969801, 2130969809, 2130969880, 2130969881, 2130969882, 2130969883, 2130970047};
    public static final int[] STYLEABLE_82 = {2130968743, 2130968751, 2130968752, 2130968798, 2130968817, 2130968899, 2130968903, 2130968904};
    public static final int[] STYLEABLE_83 = {16843126, 16843465, 2130969694};
    public static final int[] STYLEABLE_84 = {2130969865};
    public static final int[] STYLEABLE_85 = {2130968743, 2130968751, 2130968752, 2130968755, 2130968816, 2130968854, 2130968860, 2130968899, 2130968903, 2130968904};
    public static final int[] STYLEABLE_86 = {16843014, 16843015, 16843121, 2130968756, 2130968810, 2130968899};
    public static final int[] STYLEABLE_87 = {16843080, 2130968899};
    public static final int[] STYLEABLE_88 = {2130969696, 2130969703};
    public static final int[] STYLEABLE_89 = {16842948, 16842987, 16842993, 16843049, 16843050, 2130968743, 2130968751, 2130968752, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968805, 2130968806, 2130968807, 2130968816, 2130968847, 2130968848, 2130968854, 2130968855, 2130968877, 2130968878, 2130968899, 2130968903, 2130968904, 2130969196, 2130969197, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969418, 2130969768, 2130969837, 2130969855};
    public static final int[] STYLEABLE_90 = {2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_91 = {2130968741, 2130968742};
    public static final int[] STYLEABLE_92 = {16843173, 16843176};
    public static final int[] STYLEABLE_93 = {2130969369};
    public static final int[] STYLEABLE_94 = {2130968743, 2130968751, 2130968752, 2130968805, 2130968806, 2130968807, 2130968855, 2130968899, 2130968903, 2130968904};
    public static final int[] STYLEABLE_95 = {2130968695};
    public static final int[] STYLEABLE_96 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634, 2130968635, 2130968648, 2130968655, 2130968665, 2130968988, 2130969071, 2130969152, 2130969318, 2130969323, 2130969331, 2130969351, 2130969415, 2130969749, 2130969750, 2130969788, 2130969789, 2130969790, 2130969884, 2130969893, 2130970093, 2130970104};
    public static final int[] STYLEABLE_97 = {2130968743, 2130968751, 2130968752, 2130968754, 2130968816, 2130968832, 2130968845, 2130968850, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968871, 2130968876, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968912, 2130968913};
    /**
     * A gap at 2130969105 breaks the run, so 2130969106 sits at index 5 rather than 6, and every
     * later id is one place lower than counting from the first would suggest.
     */
    public static final int[] STYLEABLE_98 = {2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110};
    public static final int[] STYLEABLE_99 = {2130969834, 2130969835, 2130969836};
    public static final int[] STYLEABLE_100 = {16843039, 2130968613, 2130968637, 2130968662, 2130968665, 2130968666, 2130969201, 2130969593, 2130969801, 2130969809};
    public static final int[] STYLEABLE_101 = {16842930, 16843126, 16843131, 16843362, 2130969734};
    public static final int[] STYLEABLE_102 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The single id 16843161 is at index 1 of STYLEABLE_8, index 0 of STYLEABLE_9 and index 4 of
     * STYLEABLE_64. Only index 0 is valid here.
     */
    public static final int[] STYLEABLE_103 = {16843161};
    public static final int[] STYLEABLE_104 = {16843044, 16843045, 16843074, 2130969820, 2130969848, 2130969894, 2130969895, 2130969897, 2130970008, 2130970009, 2130970010, 2130970051, 2130970061, 2130970062};
    public static final int[] STYLEABLE_105 = {2130970094};
    public static final int[] STYLEABLE_106 = {16842754, 16842994, 16843087};
    /**
     * The ids run consecutively from 2130969898 to 2130969919 at indexes 0 to 21, then skip
     * 2130969920 and 2130969923. So 2130969921 is at index 22, not 23, and the array ends at index
     * 26.
     */
    public static final int[] STYLEABLE_107 = {2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969921, 2130969922, 2130969924, 2130969925, 2130969926};
    public static final int[] STYLEABLE_108 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16844165, 2130968800, 2130968801, 2130968802, 2130969301, 2130969310, 2130969932, 2130969987};
    public static final int[] STYLEABLE_109 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969120, 2130969121, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969232, 2130969325, 2130969326, 2130969327, 2130969328, 2130969334, 2130969335, 2130969336, 2130969337, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969722, 2130969723, 2130969724, 2130969736, 2130969737, 2130969738, 2130969801, 2130969809, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969890, 2130969891, 2130969892};
    public static final int[] STYLEABLE_110 = {2130968881, 2130968898};
    public static final int[] STYLEABLE_111 = {16842804, 16842903, 16842904, 16842964, 16843091, 16843101, 16843660, 2130968743, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968800, 2130968801, 2130968802, 2130968810, 2130968816, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    public static final int[] STYLEABLE_112 = {16842804, 2130969215, 2130969216};
    public static final int[] STYLEABLE_113 = {16842927, 16842964, 16843072, 16843087, 2130968729, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968811, 2130968816, 2130968847, 2130968848, 2130968854, 2130968877, 2130968878, 2130968899, 2130968996, 2130968997, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969519, 2130969521, 2130969594, 2130969603, 2130969673, 2130969674, 2130969734, 2130969885, 2130969887, 2130969888, 2130970023, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970034, 2130970035};
    public static final int[] STYLEABLE_114 = {16842752, 16842964, 16842970, 2130968743, 2130968751, 2130968752, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968788, 2130968789, 2130968790, 2130968791, 2130968816, 2130968847, 2130968848, 2130968854, 2130968865, 2130968867, 2130968868, 2130968869, 2130968877, 2130968878, 2130968899, 2130968903, 2130968904, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130969698, 2130969701, 2130969997};
    public static final int[] STYLEABLE_115 = {16842964, 2130968665, 2130968666};
    public static final int[] STYLEABLE_116 = {2130968743, 2130968751, 2130968752, 2130968855, 2130968899, 2130968903, 2130968904};
    /**
     * It differs from STYLEABLE_116 only by lacking 2130968855, so the later entries move down one
     * place. 2130968899 is at index 3 here, but at index 4 in STYLEABLE_116 and STYLEABLE_60, and
     * this array has 6 entries rather than 7.
     */
    public static final int[] STYLEABLE_117 = {2130968743, 2130968751, 2130968752, 2130968899, 2130968903, 2130968904};
    /**
     * With three entries, only positions 0 to 2 are valid. A value such as ATTR_6, which is 3,
     * would throw here.
     */
    public static final int[] STYLEABLE_118 = {16842960, 16842994, 16842995};
}
