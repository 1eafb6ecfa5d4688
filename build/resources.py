#!/usr/bin/env python3
"""Build step (generate-resources): links src/main/res, src/main/assets and the AARs' resources
with aapt into target/app.ap_, and writes the R classes of the AARs to target/generated-sources/aapt.

aapt always gives the app package id 0x7f; the first commit's R.java uses 0x76. So every 0x7f id
in resources.arsc, in each compiled XML and in the generated R files is rewritten to 0x76, and a
library chunk maps the package name to 0x76 (otherwise themes drop every 0x76 attribute).
Last, target/test-classes/com/android/tools/test_config.properties tells Robolectric where the
apk and the manifest are. Usage: resources.py <basedir> <build directory>"""
import os, re, shutil, struct, subprocess, sys, zipfile

OLD, NEW = 0x7f, 0x76


def fix_id(buf, off):  # a resource id (uint32) at off
    v = struct.unpack_from('<I', buf, off)[0]
    if v >> 24 == OLD:
        struct.pack_into('<I', buf, off, NEW << 24 | v & 0xffffff)


def fix_value(buf, off):  # a Res_value at off: size, res0, dataType, data
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):  # (dynamic) reference or attribute
        fix_id(buf, off + 4)


def chunks(buf, pos, end):  # (offset, type, header size, size) of each chunk in buf[pos:end]
    while pos < end:
        typ, hsize, size = struct.unpack_from('<HHI', buf, pos)
        yield pos, typ, hsize, size
        pos += size


def fix_type(buf, c, hsize):  # ResTable_type: its entries and their values
    flags = buf[c + 9]
    assert not flags & 1, 'sparse type chunks are not expected from aapt'
    count, entries = struct.unpack_from('<II', buf, c + 12)
    for i in range(count):
        off = struct.unpack_from('<I', buf, c + hsize + 4 * i)[0]
        if off == 0xffffffff:
            continue
        e = c + entries + off
        esize, eflags = struct.unpack_from('<HH', buf, e)
        if eflags & 1:  # a map entry (style, attr, array, plurals): parent, then name/value pairs
            fix_id(buf, e + 8)
            m = e + esize
            for _ in range(struct.unpack_from('<I', buf, e + 12)[0]):
                fix_id(buf, m)
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def fix_arsc(data, package):
    buf = bytearray(data)
    hsize, size = struct.unpack_from('<HI', buf, 2)
    out = bytearray(buf[:hsize])
    for c, typ, h, s in chunks(buf, hsize, size):
        chunk = bytearray(buf[c:c + s])
        if typ == 0x0200:  # RES_TABLE_PACKAGE_TYPE
            assert struct.unpack_from('<I', chunk, 8)[0] == OLD
            struct.pack_into('<I', chunk, 8, NEW)
            for t, ttyp, th, _ in chunks(chunk, h, s):
                if ttyp == 0x0201:  # RES_TABLE_TYPE_TYPE
                    fix_type(chunk, t, th)
            # RES_TABLE_LIBRARY_TYPE: one entry, this package's name -> 0x76
            chunk += struct.pack('<HHIII', 0x0203, 12, 12 + 260, 1, NEW)
            chunk += package.encode('utf-16-le').ljust(256, b'\0')
            struct.pack_into('<I', chunk, 4, len(chunk))
        out += chunk
    struct.pack_into('<I', out, 4, len(out))
    return bytes(out)


def fix_xml(data):  # a compiled XML file: resource map, attribute values, CDATA values
    buf = bytearray(data)
    for c, typ, h, s in chunks(buf, 8, struct.unpack_from('<I', buf, 4)[0]):
        if typ == 0x0180:  # RES_XML_RESOURCE_MAP_TYPE
            for o in range(c + h, c + s, 4):
                fix_id(buf, o)
        elif typ == 0x0102:  # RES_XML_START_ELEMENT_TYPE
            x = c + h
            start, step, count = struct.unpack_from('<HHH', buf, x + 8)
            for i in range(count):
                fix_value(buf, x + start + i * step + 12)
        elif typ == 0x0104:  # RES_XML_CDATA_TYPE
            fix_value(buf, c + h + 4)
    return bytes(buf)


def main(basedir, target):
    manifest = os.path.join(basedir, 'src/main/AndroidManifest.xml')
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    # AARs whose code uses its own R: a non-empty R.txt and a res/ folder (see build/aars.py)
    res_dirs, lib_packages = [], []
    aar_res = os.path.join(target, 'aar-res')
    for name in sorted(os.listdir(aar_res)):
        d = os.path.join(aar_res, name)
        rtxt, res = os.path.join(d, 'R.txt'), os.path.join(d, 'res')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) and os.path.isdir(res) and os.listdir(res):
            res_dirs += ['-S', res]
            lib_packages.append(re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1))
    gen = os.path.join(target, 'generated-sources/aapt')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    raw, apk = os.path.join(target, 'app-aapt.ap_'), os.path.join(target, 'app.ap_')
    subprocess.run(['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest,
                    '-S', os.path.join(basedir, 'src/main/res')] + res_dirs +
                   ['-A', os.path.join(basedir, 'src/main/assets'),
                    '-I', '/usr/share/android-framework-res/framework-res.apk',
                    '-F', raw, '-m', '-J', gen, '--custom-package', package + '.aapt',
                    '--extra-packages', ':'.join(lib_packages)], check=True)
    with zipfile.ZipFile(raw) as zin, zipfile.ZipFile(apk, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = fix_arsc(data, package)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                data = fix_xml(data)
            zout.writestr(info, data)
    for folder, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(folder, f)
            text = open(p, encoding='utf-8').read()
            open(p, 'w', encoding='utf-8').write(re.sub(r'\b0x7f([0-9a-fA-F]{6})\b', r'0x76\1', text))
    props = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
                % (os.path.abspath(apk), os.path.abspath(manifest)))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
