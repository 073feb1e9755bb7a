#!/usr/bin/env python3
"""Writes the game's data files and placeholder art into src/main/assets: data/levels.bin, data/data.bin,
data/strings.bin, images/<id>.png, fonts/<id>.png, sounds/<n>.bin.  Run from anywhere: python3 tools/make_assets.py

Formats (big-endian, read by Variables.loadArrays / ResourceManager): an array is a short length then its elements;
2D/3D arrays are a short row count then rows.  data.bin holds six blocks in order (short 275, int 54, int2D 105,
int3D 3, short2D 3, short3D 2), each a short count then its arrays.  strings.bin: 25 zero bytes (mul, inc, shift,
seed: a zero mask), then short count, short len + "UTF-8", then count x (short len, bytes).
Numbers the engine scales are 2880-based; levels.bin coordinates are whole pixels.

Font tables (the layout platforms.base.GraphicFont reads):
  Int2D[96][f] = [imageId, cellW, cellH, lineHeight, letterSpacing]; f=0 -> fonts/900.png (white glyphs),
               f=1 -> fonts/901.png (black glyphs).
  Int3D[0][i]  = [[physicalFont, tintARGB]] for GraphicFont.Fonts[i] (0 normal = font 0, 1 inverse = font 1).
  Int3D[1][f]  = 95 rows [charCode, u, v, w, h, advance] for codes 32..126; cell of c: col (c-32)%16, row (c-32)//16,
               u = col*16, v = row*24, w = 16, h = 24, advance 14.  Font page 256x256, transparent.
Canvas tables (CanvasManager): a canvasDef Int[k] is rows of 15 ints, drawn in order,
  [kind(1 box), x, y, w, h, fill, textColour, arcW, arcH, font, stringId(-1), anchor(3), 0, hitbox(0), hitboxId(0)];
  param tables Int2D[p] are rows [shape, field, value]; colour arrays Int[41..45] are {ARGB}.
Rooms and their sprites: ROOMS below; group lists: a type's list is [type] + PARENTS.
"""
import math, os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets')
P = 2880

# animatable sprite types: type -> (group-list index in Short[], width, height), from LevelInitData and the handlers
ANIM = {
    4:(204,556,204),5:(205,800,44),7:(207,123,103),14:(215,72,72),15:(216,67,40),16:(217,154,46),17:(218,124,87),
    18:(219,74,78),19:(220,92,86),21:(223,773,153),22:(224,40,52),23:(225,200,200),24:(226,200,200),25:(227,167,164),
    26:(228,122,150),27:(229,166,220),28:(231,400,79),30:(233,220,132),31:(234,82,162),32:(235,57,57),35:(238,243,82),
    38:(241,60,220),41:(244,112,75),43:(170,58,86),46:(248,60,220),51:(252,198,78),53:(254,82,81),54:(255,82,81),
    55:(256,86,126),57:(258,414,250),67:(200,70,12),94:(265,153,45),95:(268,466,372),99:(193,108,126),101:(43,102,90),
    102:(44,102,90),104:(199,140,140),105:(198,175,85),106:(201,124,52),107:(175,165,90),108:(128,8,8),113:(167,75,75),
    114:(168,55,55),118:(176,165,90),119:(126,37,28),122:(161,185,160),123:(162,130,112),124:(163,92,80),125:(171,118,132),
    126:(172,118,132),128:(129,4,4),130:(166,102,102),131:(127,118,38),132:(120,364,72),133:(121,364,72),134:(122,364,72),
    135:(123,364,72),136:(124,364,72),139:(130,15,15),141:(82,60,60),145:(157,125,28),149:(273,47,25),151:(95,57,57),
    152:(96,57,57),153:(102,57,57),154:(94,285,36),155:(62,370,31),157:(58,57,57),158:(57,57,57),159:(83,154,96),
    160:(88,154,96),161:(89,116,94),162:(92,116,94),163:(93,80,40),164:(90,96,98),166:(103,150,150),168:(183,70,12),
    169:(179,36,56),172:(181,40,90),174:(185,157,146),176:(25,25,26),177:(190,57,57),178:(186,121,121),179:(187,57,57),
    180:(188,121,121),181:(189,57,57),182:(80,377,190),183:(79,330,24),196:(100,171,181),197:(270,86,94),201:(59,47,52),
    202:(61,72,92),203:(60,202,58),204:(22,202,58),205:(53,466,372),206:(56,72,92),207:(54,202,58),208:(55,202,58),
    209:(63,132,134),210:(24,40,50),211:(46,140,188),212:(184,305,366),213:(47,14,14),214:(48,139,137),216:(19,59,35),
    220:(159,121,140),221:(160,85,98),222:(35,388,176),223:(34,109,120),224:(33,110,120),225:(31,320,171),226:(30,193,109),
    227:(29,193,109),228:(32,408,170),229:(26,57,57),232:(49,55,55),235:(105,108,102),236:(136,625,167),237:(138,219,152),
    238:(139,197,140),239:(146,222,76),240:(147,135,46),241:(144,226,198),242:(145,248,185),243:(137,710,146),
    244:(148,110,80),245:(149,114,74),248:(151,387,264),249:(141,453,420),250:(140,498,432),251:(142,222,190),
    252:(143,198,128),253:(109,126,103),254:(108,84,87),255:(177,123,116),258:(173,123,116),259:(182,74,74),
    260:(178,112,136),261:(174,247,220),262:(266,32,29),265:(169,192,187),266:(164,192,187),267:(165,58,86),
    268:(107,84,87),269:(106,108,102),270:(158,144,70),271:(132,4,4),272:(131,4,4),274:(87,94,110),275:(85,80,119),
    276:(197,173,136),277:(267,110,114),278:(28,249,228),279:(27,356,160),280:(45,66,62),282:(81,377,190),287:(91,126,103),
    288:(86,96,106),289:(84,176,166),292:(150,24,400),294:(17,114,99),295:(23,60,58),296:(21,292,10),302:(20,99,96),
    304:(264,50,48),306:(259,28,28),307:(260,38,38),308:(261,57,57),312:(11,436,364),314:(15,252,60),315:(13,176,48),
    317:(14,176,48),318:(16,348,4),325:(10,370,128),330:(6,41,18),331:(7,42,18),332:(9,405,18),333:(8,230,64),
    334:(262,800,340),338:(50,50,50),340:(2,277,63),342:(1,145,145),343:(269,52,52),344:(0,391,91),}
# canvas-only sprite types: type -> (group-list index, width, height, param table Int2D[])
CANV = {
    1:(203,232,33,66),6:(206,10,11,67),8:(208,356,26,68),10:(211,50,50,69),11:(212,120,50,70),12:(213,120,42,71),
    13:(214,120,49,72),29:(232,303,296,73),33:(236,50,50,74),34:(237,50,50,75),36:(239,190,50,76),37:(240,363,55,77),
    39:(242,50,50,79),40:(243,249,61,80),42:(114,62,62,45),44:(246,50,50,81),45:(135,462,372,54),47:(249,60,80,82),
    48:(250,60,80,83),49:(104,126,32,41),50:(251,80,80,84),52:(253,296,137,85),56:(257,50,50,88),85:(194,10,10,62),
    92:(156,482,392,58),93:(5,50,50,2),96:(196,40,40,64),97:(154,47,83,56),98:(52,50,50,18),103:(195,32,50,63),
    109:(271,18,18,91),110:(180,5,5,59),111:(192,5,5,61),112:(113,78,78,44),115:(115,45,45,46),120:(153,50,50,55),
    121:(125,6,6,51),129:(118,239,62,49),137:(155,50,50,57),138:(119,146,55,50),140:(117,466,373,48),142:(116,500,400,47),
    146:(191,500,400,60),148:(134,500,400,53),156:(51,482,392,17),165:(133,500,400,52),167:(112,80,59,43),
    170:(36,24,56,10),173:(42,15,15,16),184:(64,466,372,22),185:(65,466,372,23),186:(66,466,372,24),187:(67,466,372,25),
    188:(68,466,372,26),189:(69,466,372,27),190:(70,466,372,28),191:(71,466,372,29),192:(72,466,372,30),
    195:(97,466,372,37),198:(98,466,372,38),199:(99,466,372,39),200:(101,466,372,40),219:(73,466,372,31),234:(39,83,30,13),
    257:(111,65,70,42),263:(110,65,70,42),281:(74,466,372,32),283:(75,466,372,33),284:(76,466,372,34),285:(77,466,372,35),
    286:(78,466,372,36),291:(41,80,44,15),293:(40,64,34,14),297:(37,483,392,11),303:(18,99,96,7),319:(12,436,364,3),
    322:(38,50,50,12),326:(263,810,30,89),327:(274,391,29,104),339:(4,390,90,1),341:(3,390,94,0),}
CTRL = {1: 202, 2: 210, 9: 209, 20: 222, 65: 152}        # controller type -> group-list index
APARAM = {38: 78, 53: 86, 54: 87, 67: 65, 94: 90, 203: 21, 204: 9, 207: 19, 208: 20, 294: 6, 302: 8, 315: 4, 317: 5}
# extra groups of a type (its list is [type] + these): parents seen in the code, and plain types given a handler group
PARENTS = {181: [175], 304: [300], 167: [76], 292: [33], 163: [324], 240: [320, 322], 239: [323, 322], 179: [175], 214: [68],
           5: [61], 22: [58], 210: [73], 201: [74], 19: [70, 76], 176: [71], 151: [66], 152: [62],
           302: [299], 94: [62], 92: [63], 341: [337], 340: [337], 342: [337], 343: [337], 344: [337], 178: [91, 17], 182: [91, 18], 121: [71], 183: [59], 180: [119],
           120: [64], 39: [64], 112: [35], 31: [66], 153: [175], 297: [63]}
TOUCH_GROUPS = {11, 12, 13, 15, 29, 41, 52, 57, 59, 62, 66, 68, 91, 95, 177, 205, 295, 300, 303, 315, 316, 317, 320, 323,
                324, 325, 334}
ANIM_IDS = [0, 1, 2, 3, 4, 7, 9, 10, 11, 12, 14, 15, 17, 20, 22, 25, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 41, 42, 43,
            46, 47, 48, 49, 51, 53, 67, 68, 86, 87, 88, 89, 93, 100, 101, 106]
# level 12 (table 11): levelChangedTo12 shows the room from (217, 145) and calls initParams on the canvases at indices
# 2 3 7 8 9 11 12 13 14 17 18 20 21 and _init_params__59 on index 4; indices above 22 get no onNewSprite.  Screen places:
VX, VY = 217, 145
LEVEL12 = [(o[0], o[1], o[2] + VX, o[3] + VY) + o[4:] if len(o) > 2 else o for o in [
    ('c', 2), ('a', 5, 0, 436), ('v', 120, 375, 215), ('v', 39, 0, 0), ('a', 183, 0, 300, 10),
    ('a', 22, 150, 384), ('a', 210, 150, 386), ('v', 56, 40, 400, 20), ('v', 110, 620, 386), ('v', 34, 0, 0),
    ('a', 57, 0, 230, 10), ('v', 112, 10, 10, 10), ('v', 37, 420, 10, 10), ('v', 109, 0, 0), ('v', 111, 150, 386),
    ('a', 31, 700, 150, 10), ('a', 180, 300, 370), ('v', 109, 0, 0), ('v', 109, 0, 0), ('a', 180, 400, 370),
    ('v', 109, 0, 0), ('v', 109, 0, 0), ('a', 180, 500, 370), ('v', 137, 740, 386)]]
AWAY = 1000     # the closed "What's Dalrodex" panel keeps its buttons this far right (CustomEventHandler.PANEL_AWAY)
# room tables: ('c', ctrl) | ('a', type, x, y[, z]) | ('v', canvas type, x, y[, z]); rooms.txt tells them
# room 2: more games (182) lies under the z-0 sprites, its middle clear of the group-175 touch areas (group 68)
ROOMS = [
    [('c', 1), ('v', 3, 0, 0), ('a', 332, 200, 400)],
    [('a', 4, 122, 60), ('a', 325, 215, 300), ('v', 6, 0, 0), ('a', 154, 258, 436), ('v', 8, 300, 420)],
    [('c', 9), ('c', 20), ('v', 303, 350, 20), ('v', 322, 375, 200), ('a', 315, 20, 20), ('a', 317, 604, 20),
     ('a', 325, 215, 330), ('a', 163, 20, 90), ('a', 240, 640 + AWAY, 344), ('a', 239, 578 + AWAY, 400),
     ('a', 334, 0, 470, -1), ('v', 10, 0, 0), ('a', 178, 20, 220), ('a', 182, 423, 0, -1)],
    [('c', 2), ('a', 5, 0, 436), ('a', 22, 100, 384), ('v', 37, 300, 10, 10), ('a', 210, 100, 386),
     ('a', 201, 97, 384), ('a', 19, 600, 350), ('a', 176, 300, 400), ('v', 110, 400, 376), ('v', 111, 106, 394),
     ('v', 56, 40, 400, 20), ('a', 57, 0, 230, 10), ('a', 151, 700, 400, 10), ('a', 152, 730, 10, 10),
     ('a', 35, 10, 10, 10), ('v', 120, 375, 215, 30)],
    [('c', 2), ('v', 44, 0, 0), ('v', 10, 0, 0)],
] + [[('c', 2)]] * 6 + [LEVEL12] + [[('c', 2)]]                                         # tables 5..12 (rooms 5..10, 12, 13; room 11 reads 9)
# placeholder looks: type -> (base colour, state colour, word)
BUTTON = (0x2050B0, 0x80B0FF)
LOOK = {22: (0x20A040, 0x90F0A0, 'HERO'), 210: (0x106020, 0x60C070, ''), 201: (0x106020, 0x60C070, ''),
        19: (0xC02020, 0xFF8080, 'FOE'), 176: (0xF08000, 0xFFC060, ''), 141: (0xE0C000, 0xFFF080, 'GEM'),
        306: (0x406040, 0x80A080, ''), 5: (0x805020, 0xB08050, ''), 154: (0x805020, 0xB08050, ''),
        35: (0x303030, 0x707070, 'LIVES'), 4: (0x502080, 0xA070D0, 'GAME'), 57: (0x204060, 0x4080B0, 'MOVE'),
        151: BUTTON + ('JUMP',), 152: BUTTON + ('PAUSE',), 295: BUTTON + ('VOL',), 315: BUTTON + ('HUB',),
        317: BUTTON + ('GET',), 163: BUTTON + ('INFO',), 240: BUTTON + ('INSTALL',), 239: BUTTON + ('OK',),
        181: BUTTON + ('MISSIONS',), 179: BUTTON + ('MORE',), 153: BUTTON + ('VOLUME',), 177: BUTTON + ('BACK',), 302: BUTTON + ('LEVEL',),
        304: BUTTON + ('GO',), 325: (0x702090, 0xC070E0, 'PROMO'), 334: (0x702090, 0xC070E0, 'PROMO'),
        214: (0x203040, 0x405060, ''), 31: BUTTON + ('FIRE',), 180: (0xC06000, 0xFFA040, '')}
ALPHA = {57: 80, 214: 80}                             # touch areas lying over other sprites: see-through
STRINGS = {202: 'Loading...', 203: 'Loading', 204: 'Loading.', 205: 'Loading..', 206: 'Connected', 207: 'Timed out',
           208: 'Offline', 212: 'Badge!', 234: 'Back', 235: 'Clear', 236: 'Scores', 237: 'New', 240: 'Exit game?',
           241: 'Clear scores?', 247: 'Resume', 248: 'Restart', 249: 'Main menu', 250: 'Music', 251: 'Yes',
           252: 'No', 253: 'Sound', 260: 'Menu', 261: 'Exit', 262: 'Select', 263: 'Change', 273: 'Rotate device',
           274: 'Clear data?'}
STRINGS.update({b: 'badge_%d' % (b + 1) for b in range(10)})          # badge names (the missions' badges), Int2D[92]
GLYPHS = dict(zip('ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.?!-:/\',', (
    '010101111101101 110101110101110 011100100100011 110101101101110 111100110100111 111100110100100 011100101101011 '
    '101101111101101 111010010010111 001001001101010 101101110101101 100100100100111 101111111101101 110101101101101 '
    '010101101101010 110101110100100 010101101110011 110101110101101 011100010001110 111010010010010 101101101101111 '
    '101101101101010 101101111111101 101101010101101 101101010010010 111001010100111 111101101101111 010110010010111 '
    '110001010100111 110001010001110 101101111001001 111100110001110 011100111101111 111001010010010 111101111101111 '
    '111101111001110 000000000000010 110001010000010 010010010000010 000000111000000 000010000010000 001001010100100 '
    '010010000000000 000000000010100').split()))


def blocks():
    return {'s': [[] for _ in range(275)], 'i': [[] for _ in range(54)], 'i2': [[] for _ in range(105)],
            'i3': [[], [], [[[-1]]]], 's2': [[], [], []], 's3': [[], []]}


def rgba(c, a=255):
    return bytes(((c >> 16) & 255, (c >> 8) & 255, c & 255, a))


class Img:
    def __init__(self, w, h):
        self.w, self.h, self.px = w, h, bytearray(w * h * 4)

    def rect(self, x, y, w, h, c):
        for yy in range(max(0, y), min(self.h, y + h)):
            x0, x1 = max(0, x), min(self.w, x + w)
            if x1 > x0:
                self.px[(yy * self.w + x0) * 4:(yy * self.w + x1) * 4] = c * (x1 - x0)

    def text(self, s, cx, cy, scale, c):               # centred at cx, cy
        x = cx - (len(s) * 4 - 1) * scale // 2
        for ch in s.upper():
            g = GLYPHS.get(ch, '')
            for i, b in enumerate(g):
                if b == '1':
                    self.rect(x + (i % 3) * scale, cy - 5 * scale // 2 + (i // 3) * scale, scale, scale, c)
            x += 4 * scale

    def save(self, path):
        raw = b''.join(b'\0' + bytes(self.px[y * self.w * 4:(y + 1) * self.w * 4]) for y in range(self.h))
        chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
        with open(path, 'wb') as f:
            f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', self.w, self.h, 8, 6, 0, 0, 0))
                    + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def sprite_image(t, w, h):
    """A strip of two frames: base colour, then the lighter state colour; a button's word in white, then in black."""
    base, state, word = LOOK.get(t, (0x404040 + (t * 0x251709) % 0x9F9F9F, None, ''))
    state = state if state is not None else base | 0x606060
    img = Img(2 * w, h)
    for i, c in enumerate((base, state)):
        img.rect(i * w, 0, w, h, rgba(c, ALPHA.get(t, 255)))
        scale = max(1, min(4, (w - 4) // max(1, 4 * len(word)), (h - 4) // 6))
        if word and w >= 4 * len(word) and h >= 7:
            img.text(word, i * w + w // 2, h // 2, scale, rgba(0xFFFFFF if i == 0 else 0x101010))
    return img


def main():
    for d in ('data', 'images', 'fonts', 'sounds'):
        os.makedirs(os.path.join(OUT, d), exist_ok=True)
    b = blocks()
    S, I, I2, I3, S2, S3 = b['s'], b['i'], b['i2'], b['i3'], b['s2'], b['s3']
    # group lists, touch flags (bits 1 start, 4 end, 8 drag) and group flags (63: every event kind, variables on)
    touch = [0] * (345 - 11)
    for t, (k, *_rest) in list(ANIM.items()) + list(CANV.items()):
        S[k] = [t] + PARENTS.get(t, [])
        if t >= 11 and TOUCH_GROUPS & set(S[k]):
            touch[t - 11] = 1 | 4 | 8
    for t, k in CTRL.items():
        S[k] = [t]
    for k in (221, 230, 245, 247):
        S[k] = [0, 1]                                  # fonts preloaded per room
    S[272] = [round(1000 * math.sin(math.radians(d))) for d in range(361)]
    I[51], I[52], I[53], I[50] = touch, [63] * 345, [0] * 345, list(range(3, 14))   # rooms with a group-2 pause
    box = [1, 0, 0, 50 * P, 50 * P, 0xFF203050, 0xFFFFFFFF, 0, 0, 0, -1, 3, 0, 0, 0]
    for k in (0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 22, 23, 30, 31, 34, 35, 36, 47):
        I[k] = box
    I[0] = box + [1, 0, 0, 390 * P, 30 * P, 0xFF203050, 0xFFFFFF00, 0, 0, 0, -1, 3, 0, 0, 0]  # badge text box (341): name, title
    for k, c in zip(range(41, 46), (0xFFFFFFFF, 0xFFFFFF00, 0xFFFF4040, 0xFF40C040, 0xFF808080)):
        I[k] = [c]
    I[46] = [0, 0, 0, 0, 0, 0, -30 * P, 0, -1000000, 30 * P]  # a short path upwards (x, y, direction x/y * 10^6, distance)
    room_anims = [[o[1] for o in r if o[0] == 'a'] or [5] for r in ROOMS]
    for k, room in ((16, 1), (18, 2), (20, 3), (24, 4), (26, 5), (28, 6), (32, 7), (37, 11), (39, 12)):
        I[k] = room_anims[room]                        # concrete animation keys (anim 0 << 16 | type)
    # parameter tables: the canvas box sized to its type and coloured
    for p in list(range(92)) + [104]:
        I2[p] = [[0, 3, 50 * P], [0, 4, 50 * P], [0, 5, 0xFF203050]]
    for t, (k, w, h, p) in list(CANV.items()) + [(t, (0, ANIM[t][1], ANIM[t][2], p)) for t, p in APARAM.items()]:
        I2[p] = [[0, 3, w * P], [0, 4, h * P], [0, 5, 0xFF3050A0 if t in TOUCH_GROUPS else 0xFF404040]]
    I2[92] = [[i, i, i] for i in range(10)]            # badge text string ids per difficulty
    I2[93] = [[370, 128], [800, 340]]                  # promotion placeholders (325, 334)
    I2[94] = [[0, 0, 0, 20 * P, 20 * P]]               # touch cursor: sprite type 0, animation 0, 20x20
    I2[95] = [[800, 480]]
    I2[96] = [[900, 16, 24, 24, 1], [901, 16, 24, 24, 1]]
    I3[0] = [[[0, 0xFFFFFFFF]], [[1, 0xFFFFFFFF]]]        # Fonts[0] normal, Fonts[1] inverse: [font, tint]
    I3[1] = [[[c, (c - 32) % 16 * 16, (c - 32) // 16 * 24, 16, 24, 14] for c in range(32, 127)]] * 2
    I2[102] = [[800, 480, 0]]                          # in-game menu frame tiles: room 0's cells
    I2[103] = [[2, 0, 2011]] + [[5, 1 + i % 2, 2205] for i in range(1, 15)]   # [type, asset, size in ints]
    # backgrounds: 14 rooms of 32x32 tiles from one 3x3 tile sheet (images/950.png)
    I2[101] = [[17, 27, 32, 32, 1, 32, 32, 1, 0, 0] for _ in range(14)]
    I2[99] = [list(range(9)) for _ in range(14)]
    I2[100] = [[0, 9, 950] for _ in range(14)]
    S3[1] = [[[c % 3 * 16384 // 3, c // 3 * 16384 // 3, (c % 3 + 1) * 16384 // 3, (c // 3 + 1) * 16384 // 3]
              for c in range(9)]] * 14
    I3[2] = [[[c] for c in range(9)]] + [[[4]] for _ in range(13)]
    # sprites: descriptor, one image strip, sub-sprite 2i (1 frame) and 2i+1 (2 frames), animations ANIM_IDS
    sprites = dict((t, (w, h)) for t, (k, w, h) in ANIM.items())
    sprites[0] = (20, 20)
    for i, (t, (w, h)) in enumerate(sorted(sprites.items())):
        S2[2].append([t, w, h])
        uv = [[0, 0, 8192, 16384], [8192, 0, 16384, 16384]]
        S2[1] += [[t, w, h, 0, 0, 0, 0]] * 2
        I2[97] += [[0], [0, 1]]
        S3[0] += [uv, uv]
        for a in ANIM_IDS:
            I2[98].append([(a << 16) | t, 1000 if a == 0 else 150, 1 if a == 0 else 2])
            S2[0].append([2 * i if a == 0 else 2 * i + 1])
        sprite_image(t, w, h).save(os.path.join(OUT, 'images', '%d.png' % t))
    # tile sheet: corners dark, edges mid, centre light
    tiles = Img(96, 96)
    for c in range(9):
        tiles.rect(c % 3 * 32, c // 3 * 32, 32, 32, rgba(0x3C5A78 if c == 4 else 0x1E2D3C if c % 2 == 0 else 0x2D4360))
    tiles.save(os.path.join(OUT, 'images', '950.png'))
    for f, colour in ((900, 0xFFFFFF), (901, 0x000000)):
        page = Img(256, 256)
        for c in range(33, 127):
            page.text(chr(c), (c - 32) % 16 * 16 + 8, (c - 32) // 16 * 24 + 12, 3, rgba(colour))
        page.save(os.path.join(OUT, 'fonts', '%d.png' % f))
    write_data(b)
    write_levels()
    write_strings()
    write_sounds()


def arr(out, fmt, a):
    out += struct.pack('>h', len(a)) + b''.join(struct.pack(fmt, (v + (1 << 31)) % (1 << 32) - (1 << 31)) for v in a)


def write_data(b):
    out = bytearray()
    for key, depth, fmt in (('s', 1, '>h'), ('i', 1, '>i'), ('i2', 2, '>i'), ('i3', 3, '>i'), ('s2', 2, '>h'),
                            ('s3', 3, '>h')):
        out += struct.pack('>h', len(b[key]))
        for a in b[key]:
            put(out, a, depth, fmt)
    open(os.path.join(OUT, 'data', 'data.bin'), 'wb').write(out)


def put(out, a, depth, fmt):
    if depth == 1:
        arr(out, fmt, a)
    else:
        out += struct.pack('>h', len(a))
        for row in a:
            put(out, row, depth - 1, fmt)


def write_levels():
    out = bytearray(struct.pack('>h', len(ROOMS)))
    for room in ROOMS:
        t = [len(room)]
        for o in room:
            z = o[4] if len(o) > 4 else 0
            t += [0, o[1], 0] if o[0] == 'c' else [3, o[1], o[2], o[3], z, 0, 0, 1] if o[0] == 'a' \
                else [2, o[1], o[2], o[3], z, 0, 1]
        arr(out, '>h', t)
    open(os.path.join(OUT, 'data', 'levels.bin'), 'wb').write(out)


def write_strings():
    out = bytearray(25) + struct.pack('>hh', 275, 5) + b'UTF-8'
    for i in range(275):
        s = STRINGS.get(i, '').encode('utf-8')
        out += struct.pack('>h', len(s)) + s
    open(os.path.join(OUT, 'data', 'strings.bin'), 'wb').write(out)


def write_sounds():
    def tone(hz, secs, rate, ch):
        n = int(rate * secs)
        return b''.join(struct.pack('<h', int(6000 * math.sin(2 * math.pi * hz * i / rate))) * ch for i in range(n))
    music = tone(330, 0.5, 8000, 1)                    # sound 0 (type 2, MediaPlayer): a WAV file
    wav = (b'RIFF' + struct.pack('<I', 36 + len(music)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 16000, 2, 16)
           + b'data' + struct.pack('<I', len(music)) + music)
    open(os.path.join(OUT, 'sounds', '0.bin'), 'wb').write(wav)
    for n, hz in ((1, 440), (2, 880)):                 # PCM for the mixer: s16le, 22050 Hz, stereo, raw
        open(os.path.join(OUT, 'sounds', '%d.bin' % n), 'wb').write(tone(hz, 0.1, 22050, 2))


if __name__ == '__main__':
    main()
