#!/usr/bin/env python3
"""Rewrites an unpacked AAR's resources from aapt2-only syntax into what Debian's aapt (v1) reads."""
import glob, os, re, sys

aar = sys.argv[1]
for path in glob.glob(os.path.join(aar, "res", "values*", "*.xml")):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)
rtxt = os.path.join(aar, "R.txt")
if os.path.isfile(rtxt) and os.path.isdir(os.path.join(aar, "res")):
    ids = sorted({l.split()[2] for l in open(rtxt) if l.startswith("int id ")})
    os.makedirs(os.path.join(aar, "res", "values"), exist_ok=True)
    with open(os.path.join(aar, "res", "values", "zz-aapt1-ids.xml"), "w") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines(f'    <item type="id" name="{i}"/>\n' for i in ids)
        f.write("</resources>\n")
